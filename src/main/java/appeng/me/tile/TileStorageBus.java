/*
 * Connects a grid to the block in front of it. The neighbour one step along `orientation` is
 * wrapped as an item inventory and offered to the grid as one storage cell. That cell is filtered
 * by the items in the 54-slot `storeable` inventory and by the list, fuzzy and flow settings. On
 * ticks the throttle lets through, updateTileEntity reads the neighbour's contents, subtracts the
 * last snapshot `oldList`, and reports the gains and losses to the controller. Between those
 * ticks, AvailableItemsBuffer answers reads from the snapshot, while the `updating` flag lets the
 * refresh itself see live contents. Settings, orientation, colour and version go to NBT and tile
 * packets, and changes post storage or connectivity events so the grid rebuilds its view.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.IExternalStorageHandler;
import appeng.api.IItemList;
import appeng.api.WorldCoord;
import appeng.api.config.FuzzyMode;
import appeng.api.config.IConfigEnum;
import appeng.api.config.ItemFlow;
import appeng.api.config.ListMode;
import appeng.api.events.GridStorageUpdateEvent;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.tiles.ITilePushable;
import appeng.api.me.util.IConfigManager;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.common.network.IAppEngNetworkTile;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IConfigEnabledTile;
import appeng.interfaces.INetworkNotifiable;
import appeng.interfaces.ISharedTagCompoundCache;
import appeng.interfaces.InvOperation;
import appeng.me.MEICachedInventoryWrapper;
import appeng.me.MEIInventoryWrapper;
import appeng.me.MEInventoryHandler;
import appeng.me.MEInventoryHandlerWrapper;
import appeng.me.MEInventoryNetwork;
import appeng.me.METhrottle;
import appeng.me.basetiles.TileCableBase;
import appeng.render.AppEngBlockRenderer;
import appeng.util.AEItemStack;
import appeng.util.ConfigManager;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;
import appeng.util.inv.WrapperMCISidedInventory;

import buildcraft.api.transport.IPipeConnection;
import buildcraft.api.transport.IPipeTile;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class TileStorageBus extends TileCableBase implements IPipeConnection, IConfigEnabledTile, IConfigureableTile, INetworkNotifiable, ISharedTagCompoundCache, ICellContainer, ITilePushable, ITileIOCable, IAppEngNetworkTile, IGridMachine, IDirectionalMETile, IColoredMETile, IPriorityTile
{

	/**
	 * Pairs the ItemStack last seen in a slot with its converted form, so getItem can reuse the
	 * conversion while the slot holds the same or a matching stack.
	 */
	class CacheIAEItemStack
	{

		ItemStack src;
		IAEItemStack stack;

	}

	/**
	 * Wraps a cell handler so that item listings come from the bus's last snapshot and not from
	 * the neighbour. The exception is while updateTileEntity has `updating` set; then the live
	 * wrapped handler answers.
	 */
	class AvailableItemsBuffer extends MEInventoryHandlerWrapper
	{

		TileStorageBus bus;

		public AvailableItemsBuffer(IMEInventoryHandler h, TileStorageBus tile)
		{
			super( h );
			bus = tile;
		}

		@Override
		public IItemList getAvailableItems()
		{
			if ( bus.updating )
				return super.getAvailableItems();

			// This form passes the snapshot's stacks in as they are, while the form below adds
			// copies. Before the first refresh has built a snapshot, the result is empty.
			IItemList items = new ItemList();
			if ( bus.oldList != null )
			{
				for (IAEItemStack aeis : bus.oldList)
					items.add( aeis );
			}
			return items;
		}

		@Override
		public IItemList getAvailableItems(IItemList out)
		{
			if ( bus.updating )
				return super.getAvailableItems( out );

			if ( bus.oldList != null )
			{
				for (IAEItemStack aeis : bus.oldList)
					out.add( aeis.copy() );
			}
			return out;
		}

	};

	/**
	 * getInv routes its handlers through here for every target except another network, so grid
	 * reads see the snapshot.
	 */
	IMEInventoryHandler cacheView(IMEInventoryHandler in)
	{
		return new AvailableItemsBuffer( in, this );
	}

	/**
	 * Neighbour classes listed here get the plain MEIInventoryWrapper instead of the caching
	 * wrapper. Only the presence of the key is checked; the Boolean value is not read.
	 */
	public static HashMap<Class, Boolean> blackListed = new HashMap();

	/**
	 * Indexed by slot. checkCacheSetup sizes it and getItem fills it.
	 */
	CacheIAEItemStack itemStackCache[] = new CacheIAEItemStack[0];
	/**
	 * Class of the last inventory getInv resolved. When it changes, a storage update is posted so
	 * the grid re-reads the bus.
	 */
	Class oldTarget;
	/**
	 * True only during updateTileEntity's live read. It tells AvailableItemsBuffer to bypass the
	 * snapshot.
	 */
	public boolean updating = false;
	ForgeDirection orientation;
	int priority = 1;
	ItemFlow IOMode;
	FuzzyMode fuzzyMode;
	ListMode lMode;
	/**
	 * process() decides which ticks refresh. The refresh calls hasAccomplishedWork for each change
	 * it reports.
	 */
	METhrottle throttle;
	/**
	 * Last read contents of the neighbour, null until the first refresh. notifyAddItems and
	 * notifyExtractItems adjust it between refreshes, so a change the grid made itself nets to
	 * zero at the next diff and is not reported twice.
	 */
	ItemList oldList;

	/**
	 * Fuzzy selects the fuzzy texture and name and turns on fuzzy matching of the filter in
	 * getCellArray.
	 */
	public Version ver;

	ConfigManager config = new ConfigManager( this );

	@Override
	public Version getVersion()
	{
		return ver;
	}

	@Override
	public boolean isColored(ForgeDirection dir)
	{
		// Colour -1 means uncoloured, and any index from 0 up counts as coloured, whatever the
		// side.
		return color >= 0;
	}

	@Override
	public void openGui(EntityPlayer p)
	{
		Platform.openGui( p, AppEngGuiHandler.GUI_STORAGE_BUS, this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n );
	}

	@Override
	public AxisAlignedBB extendBusCollision(AxisAlignedBB b)
	{
		return this.IOBusCollision( 0.1f, orientation, b );
	}

	@Override
	public void actionHandler(EntityPlayerMP pmp, int action, DataInputStream stream)
	{
		try
		{
			// Action 1 carries a new priority as an int. Other action numbers are ignored, and so
			// is a failed read.
			if ( action == 1 )
			{
				setPriority( stream.readInt() );
				markForUpdate();
			}

		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void updateTileEntity()
	{
		// Work happens only on ticks the throttle passes, and only while attached to a grid.
		if ( throttle.process() )
		{
			IGridInterface gi = getGrid();
			if ( gi != null )
			{
				IMEInventory inv = getInv();
				ItemList newList = null;

				// Set before reading so that AvailableItemsBuffer forwards to the live neighbour
				// instead of returning the snapshot being replaced. In WRITE mode nothing is read,
				// so newList stays empty and every snapshot item is then reported as extracted.
				updating = true;
				if ( inv != null && IOMode != ItemFlow.WRITE )
				{
					IMEInventory target = inv;
					if ( inv instanceof MEInventoryHandlerWrapper )
						target = ((MEInventoryHandlerWrapper) inv).getTarget();

					// When the neighbour is another network, the read is guarded by this grid's
					// recursion check. If checkRecurrsion returns false, an empty list stands in,
					// which reports all previous items as removed.
					if ( target instanceof MEInventoryNetwork )
					{
						IMEInventoryHandler h =  gi.getCellArray();
						if ( h instanceof MEInventoryNetwork )
						{
							MEInventoryNetwork myNet = (MEInventoryNetwork) h;
							if ( myNet.checkRecurrsion( myNet ) )
							{
								newList = (ItemList) inv.getAvailableItems( new ItemList() );
								myNet.endRecurssion( myNet );
							}
							else
								newList = new ItemList();
						}
						else
							newList = new ItemList();
					}
					else
						newList = (ItemList) inv.getAvailableItems( new ItemList() );
				}
				updating = false;

				if ( oldList == null )
					oldList = new ItemList();

				if ( newList == null )
					newList = new ItemList();

				// Diff step: negate the previous snapshot, then add the new read into it, so an
				// item ends up with new count minus old count. Example: old 10, new 7 gives -10 +
				// 7 = -3, reported as 3 extracted. An item seen for the first time keeps its
				// positive count and is reported as added.
				for (IAEItemStack is : oldList)
					is.setStackSize( -is.getStackSize() );

				for (IAEItemStack is : newList)
					oldList.add( is );

				TileController tc = ((TileController) gi.getController());

				for (IAEItemStack is : oldList)
				{
					// Zero entries are unchanged items and send nothing.
					if ( is.getStackSize() > 0 )
					{
						throttle.hasAccomplishedWork();
						tc.notifyAddItems( is );
					}
					else if ( is.getStackSize() < 0 )
					{
						throttle.hasAccomplishedWork();
						// The sign is flipped back because extraction is reported with a positive
						// amount. This edits the merged list, which is dropped right after.
						is.setStackSize( -is.getStackSize() );
						tc.notifyExtractItems( is );
					}
				}

				// The fresh read becomes the next snapshot.
				oldList = newList;
			}
		}
	}

	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation Operation)
	{
		super.InvChanged( inv, slot, Operation );
		// Only edits to the filter inventory post a storage update, since they change what the
		// cell accepts.
		if ( inv == this.storeable )
			MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( this.field_70331_k, this.getLocation(), this.getGrid() ) );

	}

	public TileStorageBus()
	{
		this.orientation = ForgeDirection.UP;
		color = -1;

		// Each setting is given its default and registered in one step. Later changes arrive
		// through updateSetting.
		config.RegisterSetting( this.IOMode = ItemFlow.READ_WRITE );
		config.RegisterSetting( this.fuzzyMode = FuzzyMode.Percent_99 );
		config.RegisterSetting( this.lMode = ListMode.WHITELIST );
		ver = Version.Precision;
		// 54 filter slots. Their items become the cell's preformatted list in getCellArray.
		storeable = new AppEngInternalInventory( this, 54 );
		this.orientation = ForgeDirection.NORTH;
		this.throttle = new METhrottle( 10, AppEngConfiguration.storageBusMinTickRate, AppEngConfiguration.storageBusMinTickRate + 60 );
	}

	@Override
	public void setGrid(IGridInterface gi)
	{
		super.setGrid( gi );
	}

	@Override
	public int getLightValue()
	{
		return 0;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );

		// The bus faces the clicked side, flipped to the opposite side when func_70093_af returns
		// true for the player.
		orientation = ForgeDirection.getOrientation( side );
		if ( player.func_70093_af() )
			orientation = orientation.getOpposite();

		// The tile one step against the facing lends its colour if it is a coloured ME tile.
		WorldCoord pos = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		pos.add( orientation, -1 );

		TileEntity te = this.field_70331_k.func_72796_p( pos.x, pos.y, pos.z );
		if ( te instanceof IColoredMETile && ((IColoredMETile) te).isColored( ForgeDirection.UNKNOWN ) )
			color = ((IColoredMETile) te).getColor();

		if ( isLoaded )
		{
			MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( this, this.field_70331_k, this.getLocation() ) );
			MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( this.field_70331_k, this.getLocation(), this.getGrid() ) );
		}
	}

	/**
	 * Draws one box of the bus head, centred half a block out along the orientation and pulled
	 * back by `offset`. Along the facing axis it spans 0.076 each way, and across it `Thickness`.
	 * Example: facing NORTH (offsetZ -1) with offset 0.152 gives centreZ 0.5 + 0.152 = 0.652;
	 * adding offZ -0.5 puts the box at Z 0.076 to 0.228.
	 */
	@SideOnly(Side.CLIENT)
	public void renderTipPart(Block block, RenderBlocks renderer, float offset, float Thickness, int x, int y, int z)
	{
		AppEngBlockRenderer.instance.setOverrideBlockTexture( block, ver == Version.Fuzzy ? AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() : AppEngTextureRegistry.Blocks.BlockInterface.get() );

		float offX = orientation.offsetX / 2.0f;
		float offY = orientation.offsetY / 2.0f;
		float offZ = orientation.offsetZ / 2.0f;

		float centerX = 0.5f;
		float centerY = 0.5f;
		float centerZ = 0.5f;

		centerX += orientation.offsetX * -offset;
		centerY += orientation.offsetY * -offset;
		centerZ += orientation.offsetZ * -offset;

		float thickX = Math.abs( orientation.offsetX ) > 0.1 ? 0.076f : Thickness;
		float thickY = Math.abs( orientation.offsetY ) > 0.1 ? 0.076f : Thickness;
		float thickZ = Math.abs( orientation.offsetZ ) > 0.1 ? 0.076f : Thickness;

		renderer.func_83020_a( centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX + offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ );
		renderer.func_78570_q( block, x, y, z );
		// Clears the override so later faces of the block draw with their normal texture.
		AppEngBlockRenderer.instance.setOverrideBlockTexture( block, null );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		renderer.field_78661_f = true;

		// Colour -1 uses the clear cable texture; any other value indexes MECableColors.
		Icon cableColor = color == -1 ? AppEngTextureRegistry.Blocks.MECableClear.get() : AppEngTextureRegistry.Blocks.MECableColors[color].get();

		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0.0 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECable.get(), false, 0.06 );

		// Four plates, each 0.076 further back, with widths shrinking from 0.4375 to 0.15, build a
		// head that narrows away from the front.
		renderTipPart( block, renderer, 0.076f, 0.4375f, x, y, z );
		renderTipPart( block, renderer, 0.076f * 2, 0.45f, x, y, z );
		renderTipPart( block, renderer, 0.076f * 3, 0.30f, x, y, z );
		renderTipPart( block, renderer, 0.076f * 4, 0.15f, x, y, z );

		renderer.field_78661_f = false;

		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );

		return true;
	}

	@Override
	public NBTTagCompound getSettings(ConfigMode mode)
	{
		// Holds priority, the config settings and the filter inventory under the same keys that
		// restoreSettings reads back. The mode argument is not used.
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a( "priority", priority );
		config.writeToNBT( tag );

		NBTTagCompound it = new NBTTagCompound();
		if ( storeable != null )
			storeable.writeToNBT( it );
		tag.func_74766_a( "it", it );
		return tag;
	}

	@Override
	public void restoreSettings(NBTTagCompound tag, ConfigMode mode)
	{
		// Any throwable during restore is swallowed, and assignments made before it stay in place.
		try
		{
			storeable.readFromNBT( tag.func_74775_l( "it" ) );
			priority = tag.func_74762_e( "priority" );
			config.readFromNBT( tag );
		}
		catch (Throwable e)
		{
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		// Keys match func_70310_b below, where colour and orientation are stored as bytes.
		color = tag.func_74771_c( "co" );
		orientation = ForgeDirection.getOrientation( tag.func_74771_c( "ori" ) );
		storeable.readFromNBT( tag.func_74775_l( "it" ) );
		priority = tag.func_74762_e( "priority" );

		IOMode = config.loadSetting( IOMode, tag, "IOMode" );
		fuzzyMode = config.loadSetting( fuzzyMode, tag, "FuzzyMode" );
		lMode = config.loadSetting( lMode, tag, "lMode" );

		// A version name that matches no constant falls back to Precision.
		try
		{
			ver = Version.valueOf( tag.func_74779_i( "ver" ) );
		}
		catch (IllegalArgumentException err)
		{
			ver = Version.Precision;
		}

		MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( this.field_70331_k, this.getLocation(), this.getGrid() ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		// The byte cast keeps -1 as -1, so the uncoloured state survives a save and load.
		tag.func_74774_a( "co", (byte) color );
		tag.func_74774_a( "ori", (byte) orientation.ordinal() );
		tag.func_74768_a( "priority", priority );
		tag.func_74778_a( "ver", ver.toString() );

		tag.func_74778_a( "lMode", lMode.toString() );
		tag.func_74778_a( "IOMode", IOMode.toString() );
		tag.func_74778_a( "FuzzyMode", fuzzyMode.toString() );

		NBTTagCompound it = new NBTTagCompound();
		if ( storeable != null )
			storeable.writeToNBT( it );
		tag.func_74766_a( "it", it );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return AppEngTextureRegistry.Blocks.MECable.get();
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	/**
	 * -1 for uncoloured, otherwise an index into MECableColors.
	 */
	int color;

	@Override
	public void setColor(int offset)
	{
		color = offset;
	}

	public int getColor()
	{
		return color;
	}

	/**
	 * Reads priority, orientation, colour and version in the same order configureTilePacket writes
	 * them. Returns true only if colour, orientation or the superclass fields changed; a change in
	 * priority or version alone does not count.
	 */
	@Override
	public boolean handleTilePacket(DataInputStream stream) throws IOException
	{
		ForgeDirection oldOrientation = orientation;

		int oldColor = color;
		boolean updated = super.handleTilePacket( stream );
		priority = stream.readInt();
		orientation = ForgeDirection.getOrientation( stream.readByte() );
		color = stream.readByte();
		ver = Version.values()[stream.readByte()];
		return oldColor != color || oldOrientation != orientation || updated;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			// Field order here must match handleTilePacket exactly.
			super.configureTilePacket( data );
			data.writeInt( priority );
			data.writeByte( (byte) orientation.ordinal() );
			data.writeByte( (byte) color );
			data.writeByte( (byte) ver.ordinal() );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();
		// A neighbour change may mean a different block in front, so the grid re-reads the cell.
		if ( this.getGrid() != null )
			MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( this.field_70331_k, this.getLocation(), this.getGrid() ) );
	}

	public void cycleOrientation()
	{
		// The facing is part of connectivity (see canConnect), so changing it posts a connectivity
		// event.
		orientation = Platform.cycleOrientations( orientation, false );
		MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( this, this.getWorld(), this.getLocation() ) );
	}

	@Override
	public float getHoleThickness(ForgeDirection direction)
	{
		// The facing side gets a 1/16 hole, and other sides use the cable default.
		if ( orientation == direction )
			return 1.0f / 16.0f;
		return super.getHoleThickness( direction );
	}

	@Override
	public boolean canConnect(ForgeDirection dir)
	{
		// Cables may connect on every side except the one the bus faces.
		return dir.ordinal() != orientation.ordinal();
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	/**
	 * Filter slots whose items configure the cell. getConfiguration exposes the same inventory.
	 */
	public AppEngInternalInventory storeable;

	@Override
	public IInventory getConfiguration()
	{
		return storeable;
	}

	@Override
	public boolean canPushItem(ItemStack out)
	{
		// True only if the whole stack would fit in the faced inventory, taking a null leftover
		// from simulateAdd to mean everything fits.
		if ( out == null )
			return false;

		WorldCoord wc = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		wc.add( orientation, 1 );

		InventoryAdaptor ia = InventoryAdaptor.getAdaptor( this.field_70331_k.func_72796_p( wc.x, wc.y, wc.z ), orientation.getOpposite() );

		if ( ia != null )
			return ia.simulateAdd( out ) == null;

		return false;

	}

	@Override
	public ItemStack pushItem(ItemStack out)
	{
		if ( out == null )
			return null;

		WorldCoord wc = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		wc.add( orientation, 1 );

		InventoryAdaptor ia = InventoryAdaptor.getAdaptor( this.field_70331_k.func_72796_p( wc.x, wc.y, wc.z ), orientation.getOpposite() );
		if ( ia != null )
		{
			ItemStack returnValue = out.func_77946_l();
			IGridInterface gi = this.getGrid();
			// Grid power decides how many items may move, and the rest go straight into
			// returnValue. Example: 64 offered and 40 allowed shrinks out to 40, with 24 in
			// returnValue. If the neighbour takes only 30, the 10 left over are added back,
			// returning 34.
			int allowItems = gi.usePowerForAddition( out.field_77994_a, 1 );

			if ( allowItems < out.field_77994_a )
			{
				out.field_77994_a = allowItems;
				returnValue.field_77994_a -= allowItems;
			}
			else
				returnValue.field_77994_a = 0;

			if ( out.field_77994_a > 0 )
				out = ia.addItems( out );

			if ( out != null )
				returnValue.field_77994_a += out.field_77994_a;

			// Null means everything was placed. With no adaptor for the neighbour, the stack comes
			// back unchanged below.
			if ( returnValue.field_77994_a == 0 )
				return null;
			return returnValue;
		}
		return out;
	}

	public TileEntity getTarget()
	{
		WorldCoord wc = getLocation();
		wc = wc.add( this.orientation, 1 );
		return this.field_70331_k.func_72796_p( wc.x, wc.y, wc.z );
	}

	/**
	 * Turns the neighbour into a cell handler, or null. A registered external storage handler
	 * wins. Otherwise an interface gives nothing, listed classes get the uncached wrapper, chests
	 * go through Platform.GetChestInv, and other sided or plain inventories get the caching
	 * wrapper bound to this bus.
	 */
	private IMEInventoryHandler getInv()
	{
		TileEntity te = getTarget();

		if ( te != null )
		{
			// An interface on this same grid would make the grid store into itself.
			if ( te instanceof TileInterfaceBase && ((TileInterfaceBase) te).getGrid() == getGrid() )
				return null;

			IMEInventory inv = null;

			IExternalStorageHandler handler = AppEng.getApiInstance().getExternalStorageRegistry().getHandler( te, orientation.getOpposite() );
			if ( handler != null )
				inv = handler.getInventory( te, orientation.getOpposite() );

			if ( inv == null ) // no handler?
			{
				if ( te instanceof TileInterfaceBase )
					return null;
				else if ( blackListed.containsKey( te.getClass() ) )
				{
					// Sided inventories are seen only through the face pointing back at the bus.
					if ( te instanceof ISidedInventory )
						inv = new MEIInventoryWrapper( new WrapperMCISidedInventory( (ISidedInventory) te, orientation.getOpposite() ), (te instanceof IInventory ? InventoryAdaptor.getAdaptor( te, orientation.getOpposite() ) : null) );
					else if ( te instanceof IInventory )
						inv = new MEIInventoryWrapper( (IInventory) te, (te instanceof IInventory ? InventoryAdaptor.getAdaptor( te, orientation.getOpposite() ) : null) );
				}
				else if ( te instanceof TileEntityChest )
					inv = new MEICachedInventoryWrapper( this, Platform.GetChestInv( te ), null );
				else if ( te instanceof ISidedInventory )
					inv = new MEICachedInventoryWrapper( this, new WrapperMCISidedInventory( (ISidedInventory) te, orientation.getOpposite() ), (te instanceof IInventory ? InventoryAdaptor.getAdaptor( te, orientation.getOpposite() ) : null) );
				else if ( te instanceof IInventory )
					inv = new MEICachedInventoryWrapper( this, (IInventory) te, (te instanceof IInventory ? InventoryAdaptor.getAdaptor( te, orientation.getOpposite() ) : null) );
			}

			if ( inv != null )
			{
				// A new wrapper is built on every call, but only a change of wrapper class posts a
				// storage update.
				if ( oldTarget != inv.getClass() )
				{
					oldTarget = inv.getClass();
					MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( this.field_70331_k, this.getLocation(), this.getGrid() ) );
				}

				if ( inv instanceof IMEInventoryHandler )
				{
					IMEInventoryHandler wrapper = new MEInventoryHandlerWrapper( (IMEInventoryHandler) inv );
					wrapper.setUpdateTarget( te );
					// The flow mode limits whether the grid may read, write or both through this
					// cell.
					wrapper.setFlow( IOMode );
					// A handler that belongs to this same grid is refused, for the same
					// self-storage reason as above.
					if ( wrapper.getGrid() == this.getGrid() )
						return null;
					// Another network is read live, not through a snapshot, so a read that comes back
					// round to a network already being read stops there.
					return inv instanceof MEInventoryNetwork ? wrapper : cacheView( wrapper );
				}
				else
				{
					IMEInventoryHandler wrapper = new MEInventoryHandler( inv );
					wrapper.setUpdateTarget( te );
					wrapper.setFlow( IOMode );
					return cacheView( wrapper );
				}
			}
		}

		return null;
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int p)
	{
		priority = p;
		if ( this.getGrid() != null )
			MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( this.field_70331_k, this.getLocation(), this.getGrid() ) );
	}

	public IMEInventoryHandler getReadWriteCell()
	{
		return getInv();
	}

	@Override
	public List<IMEInventoryHandler> getCellArray()
	{
		List<IMEInventoryHandler> cells = new ArrayList();

		IMEInventoryHandler cell = getInv();
		if ( cell != null )
		{
			// The filter's items become the cell's preformatted list under the current fuzzy and
			// list modes; an empty filter passes null instead of an empty list.
			ItemList pl = (ItemList) storeable.getIMEI().getAvailableItems( new ItemList() );
			if ( pl.size() > 0 )
				cell.setPreformattedItems( pl, fuzzyMode, lMode );
			else
				cell.setPreformattedItems( null, fuzzyMode, lMode );
			cell.setFuzzyPreformatted( ver == Version.Fuzzy );
			cells.add( cell );
			// The list holds at most one cell, the neighbour's.
			return cells;
		}

		return cells;
	}

	@Override
	public String getName()
	{
		if ( ver == Version.Fuzzy )
			return "AppEng.Blocks.StorageBusFuzzy.name";
		return "AppEng.Blocks.StorageBus.name";
	}

	@Override
	public void notifyExtractItems(IAEItemStack removed)
	{
		// Before the first refresh there is no snapshot to adjust.
		if ( oldList != null )
		{
			IAEItemStack stack = removed.copy();
			// Stored as a negative count, so the next diff treats the removal as already known.
			stack.setStackSize( -stack.getStackSize() );
			oldList.add( stack );
		}
	}

	@Override
	public void notifyAddItems(IAEItemStack added)
	{
		if ( oldList != null )
			oldList.add( added );
	}

	@Override
	public void checkCacheSetup(int size)
	{
		// Reallocating on a size change drops every cached conversion.
		if ( itemStackCache.length != size )
			itemStackCache = new CacheIAEItemStack[size];
	}

	@Override
	public IAEItemStack getItem(int x, ItemStack is)
	{
		IAEItemStack aeis = null;
		if ( is != null )
		{
			boolean update = false;

			CacheIAEItemStack cached = itemStackCache[x];

			if ( cached != null && cached.src != null )
			{
				if ( cached.src == is )
				{
					// The same instance can be changed in place, so its damage is compared and a
					// mismatch forces a new conversion.
					if ( cached.stack.getItemDamage() != Item.field_77731_bo.getDamage( is ) )
					{
						update = true;
						aeis = AEItemStack.create( is );
					}
					else
					{
						aeis = cached.stack;
						aeis.setStackSize( is.field_77994_a );
					}
				}
				else if ( cached.src.func_77969_a( is ) && cached.src.func_77978_p() == is.func_77978_p() )
				{
					aeis = cached.stack;
					aeis.setStackSize( is.field_77994_a );
				}
				else
				{
					update = true;
					aeis = AEItemStack.create( is );
				}
			}
			else
			{
				update = true;
				aeis = AEItemStack.create( is );
			}

			if ( update )
			{
				itemStackCache[x] = new CacheIAEItemStack();
				itemStackCache[x].src = is;
				itemStackCache[x].stack = aeis;
			}
		}
		else
			itemStackCache[x] = null;

		return aeis;
	}

	@Override
	public List<String> getConfigurations()
	{
		return config.getConfigurations();
	}

	@Override
	public String nextConfiguration(String name)
	{
		return config.nextConfiguration( name );
	}

	@Override
	public String prevConfiguration(String name)
	{
		return config.prevConfiguration( name );
	}

	@Override
	public String setConfiguration(String name, String value)
	{
		return config.setConfiguration( name, value );
	}

	@Override
	public String getConfiguration(String name)
	{
		return config.getConfiguration( name );
	}

	@Override
	public List<String> getConfiguationOptions(String name)
	{
		return config.getConfiguationOptions( name );
	}

	@Override
	public void updateSetting(IConfigEnum newValue)
	{
		// Only the three setting types this bus registered are stored; any other value is ignored
		// but still triggers the update below.
		if ( newValue instanceof ItemFlow )
			IOMode = (ItemFlow) newValue;
		if ( newValue instanceof ListMode )
			lMode = (ListMode) newValue;
		if ( newValue instanceof FuzzyMode )
			fuzzyMode = (FuzzyMode) newValue;
		// Any mode change makes the grid re-read this bus's cells.
		if ( this.getGrid() != null )
			MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( this.field_70331_k, this.getLocation(), this.getGrid() ) );
	}

	@Override
	public IConfigManager getConfigManager()
	{
		return config;
	}

	@Override
	public ConnectOverride overridePipeConnection(IPipeTile.PipeType type, ForgeDirection with)
	{
		// Item pipes connect only on the facing side, and every other pipe type is refused.
		if ( type == IPipeTile.PipeType.ITEM )
			return orientation == with ? ConnectOverride.CONNECT : ConnectOverride.DISCONNECT;

		return ConnectOverride.DISCONNECT;
	}

	@Override
	public boolean isBusy()
	{
		return false;
	}

	@Override
	public ForgeDirection getPrimaryOrientation()
	{
		return orientation;
	}

	@Override
	public void setPrimaryOrientation(ForgeDirection s)
	{
		// The facing decides which side refuses cable connections, so the grid is told to recheck
		// connectivity.
		orientation = s;
		MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( this, this.getWorld(), this.getLocation() ) );
	}

	@Override
	public int getSpin()
	{
		return 0;
	}

	@Override
	public void setSpin(int spin)
	{

	}
}

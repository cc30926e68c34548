/*
 * Runs a block that holds one storage cell and a one-slot input buffer, pushing buffered or
 * piped-in items into that cell. provideCell hands out the cell's handler, wrapped in a network
 * inventory when a grid is present. The handler list is built lazily by getCellArray and cleared
 * by resetCache. When the cell slot changes, InvChanged tells the controller that the old contents
 * were removed and then that the new contents were added. The server packs the cell and power
 * state into the cheststatus bits in configureTilePacket, and the client reads them in
 * handleTilePacket to pick textures and draw the lit indicator on the top.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.events.GridStorageUpdateEvent;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IOrientableTile;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.common.registries.AppEngCellRegistry;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IBlinky;
import appeng.interfaces.ICellFeedBack;
import appeng.interfaces.IMEInterfaceHandlerExtended;
import appeng.interfaces.INetworkNotifiable;
import appeng.interfaces.InvOperation;
import appeng.me.MEInventoryNetwork;
import appeng.me.basetiles.TilePoweredBase;
import appeng.util.ItemList;
import appeng.util.Platform;

import buildcraft.api.inventory.ISpecialInventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class TileChest extends TilePoweredBase implements IBlinky, IOrientableTile, INetworkNotifiable, ICellFeedBack, ICellContainer, IPriorityTile, IInventory, ICellProvider, ISpecialInventory, IAppEngNetworkTile, IGridMachine
{

	@Override
	public boolean syncStyle(SyncTime st)
	{
		return true;
	}

	/**
	 * Null means not yet built. An empty list means the cell slot held nothing usable. resetCache
	 * sets it back to null so the next getCellArray reads the slot again.
	 */
	List<IMEInventoryHandler> cachedCellArray;

	/**
	 * Builds at most one handler, from cell slot 0, and caches the list. An empty slot or an item
	 * the registry does not accept also caches an empty list, so the registry is not asked again
	 * until resetCache. The handler gets this tile as its update target, and an extended handler
	 * gets cell index 2.
	 */
	@Override
	public List<IMEInventoryHandler> getCellArray()
	{
		if ( cachedCellArray != null )
			return cachedCellArray;

		ItemStack s = cellinv.func_70301_a( 0 );
		if ( s != null )
		{
			if ( AppEngCellRegistry.isCell( s ) )
			{
				IMEInventoryHandler inv = AppEngCellRegistry.getCellHandler( s );
				inv.setUpdateTarget( this );
				if ( inv instanceof IMEInterfaceHandlerExtended )
					((IMEInterfaceHandlerExtended)inv).setCellIndex( 2 );
				cachedCellArray = new ArrayList<IMEInventoryHandler>();
				cachedCellArray.add( inv );
				return cachedCellArray;
			}
		}
		return cachedCellArray = new ArrayList<IMEInventoryHandler>();
	}

	/**
	 * Collects every item the cell reports as available and announces each one to the grid
	 * controller as extracted (subtract) or added. A subtract call uses only an already cached
	 * list; with none cached it returns rather than build a list from the slot's current content.
	 */
	public void applyCellChanges(boolean subtract)
	{
		if ( cachedCellArray == null && subtract )
			return;

		ItemList items = new ItemList();
		List<IMEInventoryHandler> cellArray = getCellArray();
		if ( cellArray != null )
			for (IMEInventoryHandler ih : cellArray)
				ih.getAvailableItems( items );

		if ( getGrid() != null )
		{
			// Assumes the grid's controller is a TileController; if the controller is null,
			// nothing is announced.
			TileController tc = (TileController) getGrid().getController();
			if ( tc != null )
			{
				for (IAEItemStack is : items)
				{
					if ( subtract )
						tc.notifyExtractItems( is );
					else
						tc.notifyAddItems( is );
				}
			}
		}
	}

	/**
	 * Reacts only to cell-slot operations other than onInventoryChanged, and only once the world
	 * field is set. The order matters: the old contents are subtracted through the still-cached
	 * list, then the cache is dropped, and the add at the end rebuilds the list from the new slot
	 * content.
	 */
	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation Operation)
	{
		if ( inv == cellinv && Operation != InvOperation.onInventoryChanged )
		{
			if ( field_70331_k != null )
			{
				applyCellChanges( true );
				resetCache();
				triggerPowerUpdate();
				markForUpdate();
				invChanges.clear();
				triggerContainerUpdate();
				applyCellChanges( false );
			}
		}
	}

	@Override
	public void afterContainerUpdate()
	{
		// Pending item deltas are discarded once a container update has gone out.
		invChanges.clear();
	}

	/**
	 * Active when power is not required, when the base class reports active, or when any power is
	 * stored locally.
	 */
	@Override
	public boolean isMachineActive()
	{
		if ( AppEngConfiguration.requirePower == false )
			return true;

		if ( super.isMachineActive() )
			return true;

		return storedPower > 0.0f;
	}

	/**
	 * Only action 1 is handled; it reads an int priority. Other actions, and stream read failures,
	 * are ignored.
	 */
	@Override
	public void actionHandler(EntityPlayerMP pmp, int action, DataInputStream stream)
	{
		try
		{
			if ( action == 1 )
			{
				setPriority( stream.readInt() );
				markForUpdate(); // update render states.
			}
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Slot 0 holds the storage cell. buffer's single slot is the inventory this tile exposes to
	 * others.
	 */
	public AppEngInternalInventory cellinv = new AppEngInternalInventory( this, 1 );
	public AppEngInternalInventory buffer = new AppEngInternalInventory( this, 1 );
	int priority = 1;
	/**
	 * Bit flags: 1 cell present, 4 unformatted and able to hold a new item type, 8 remaining item
	 * count above zero, 16 active, 32 blink.
	 */
	public byte cheststatus;
	/**
	 * Server-side record of the last active state, so a render update is sent only when that state
	 * flips.
	 */
	boolean wasPowered = false;

	public TileChest()
	{
		maxStoredPower = 3000;
		orientation = ForgeDirection.NORTH;
		// Created here because notifyAddItems, notifyExtractItems and InvChanged use it without a
		// null check.
		invChanges = new ArrayList<IAEItemStack>();
	}

	/**
	 * Moves the buffer item and then the cell into drops, and empties each slot so the items leave
	 * the tile. It always returns true.
	 */
	@Override
	public boolean getDrops(World w, int x, int y, int z, List<ItemStack> drops)
	{
		IInventory inv = buffer;
		for (int l = 0; l < inv.func_70302_i_(); l++)
		{
			ItemStack is = inv.func_70301_a( l );
			if ( is != null )
			{
				drops.add( is );
				inv.func_70299_a( l, null );
			}
		}
		inv = cellinv;
		for (int l = 0; l < inv.func_70302_i_(); l++)
		{
			ItemStack is = inv.func_70301_a( l );
			if ( is != null )
			{
				drops.add( is );
				inv.func_70299_a( l, null );
			}
		}

		return true;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		renderer.func_83020_a( 0.02, 0, 0.02, 0.98, 0.98, 0.98 );
		renderer.field_78661_f = true;

		// In high-definition mode the block is drawn normally and then, if a cell is present, a
		// 4-by-3-pixel indicator quad is added on the top face.
		if ( AppEngConfiguration.gfxDrivesHighDef )
		{
			renderer.func_78570_q( block, x, y, z );

			if ( (cheststatus & 1) == 1 ) // cell present
			{
				int bn = 9;

				float u = 6.0f;
				float v = 1.0f;
				// The texture region is chosen only when bit 16 (active) is set. Bit 4 takes
				// precedence over 8: (1,9) for bit 4, (1,5) for bit 8, (1,1) otherwise. An
				// inactive chest uses (6,1).
				if ( (cheststatus & 0x10) > 0 )
				{
					if ( (cheststatus & 4) == 4 )
					{
						u = 1.0f;
						v = 9.0f;
					}
					else if ( (cheststatus & 8) == 8 )
					{
						u = 1.0f;
						v = 5.0f;
					}
					else
					{
						u = 1.0f;
						v = 1.0f;
					}
				}

				Icon parts = AppEngTextureRegistry.Blocks.BlockHDChestTopParts.get();
				float offsetPerPixel = 1.0f / 16.0f;
				float p1[] = new float[5];
				float p2[] = new float[5];
				float p3[] = new float[5];
				float p4[] = new float[5];

				// Each array holds an x, y, z offset and a u, v in icon pixels. The quad spans x
				// 4/16 to 8/16 and z 4/16 to 7/16 at y 0.981, just above the 0.98 top bound. For
				// u=1, v=9 the corners sample (1,9), (5,9), (5,12) and (1,12).
				p1[0] = offsetPerPixel * 4.0f;
				p1[1] = 0.981f;
				p1[2] = offsetPerPixel * 4.0f;
				p1[3] = u;
				p1[4] = v;

				p2[0] = p1[0] + offsetPerPixel * 4.0f;
				p2[1] = p1[1];
				p2[2] = p1[2];
				p2[3] = p1[3] + 4.0f;
				p2[4] = p1[4];

				p3[0] = p1[0] + offsetPerPixel * 4.0f;
				p3[1] = p1[1];
				p3[2] = p1[2] + offsetPerPixel * 3.0f;
				p3[3] = p1[3] + 4.0f;
				p3[4] = p1[4] + 3.0f;

				p4[0] = p1[0];
				p4[1] = p1[1];
				p4[2] = p1[2] + offsetPerPixel * 3.0f;
				p4[3] = p1[3];
				p4[4] = p1[4] + 3.0f;

				Tessellator tess = Tessellator.field_78398_a;

				// An active chest uses a fixed brightness of level 9, shifted into both 16-bit
				// halves (9<<20 | 9<<4). Otherwise it uses the light of the block above.
				if ( (cheststatus & 0x10) > 0 )
					tess.func_78380_c( bn << 20 | bn << 4 );
				else
					tess.func_78380_c( block.func_71874_e( field_70331_k, x, y + 1, z ) );

				tess.func_78374_a( x + p4[0], y + p4[1], z + p4[2], parts.func_94214_a( p4[3] ), parts.func_94207_b( p4[4] ) );
				tess.func_78374_a( x + p3[0], y + p3[1], z + p3[2], parts.func_94214_a( p3[3] ), parts.func_94207_b( p3[4] ) );
				tess.func_78374_a( x + p2[0], y + p2[1], z + p2[2], parts.func_94214_a( p2[3] ), parts.func_94207_b( p2[4] ) );
				tess.func_78374_a( x + p1[0], y + p1[1], z + p1[2], parts.func_94214_a( p1[3] ), parts.func_94207_b( p1[4] ) );
			}
		}
		else
			renderer.func_78570_q( block, x, y, z );

		renderer.field_78661_f = false;
		return true;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public int func_70302_i_()
	{
		return 1;
	}

	/**
	 * A base drain of 1 per tick, plus the cell handlers' storage usage when a cell is present.
	 */
	@Override
	public float getPowerDrainPerTick()
	{
		if ( cellinv.func_70301_a( 0 ) != null )
			return 1.0f + getStoragePowerUsage( getCellArray() );
		return 1.0f;
	}

	int bdelay = 0;
	int blink = 0;

	@Override
	public void updateTileEntity()
	{
		// On the client, blink is cleared once bdelay drops below zero. handleTilePacket resets
		// bdelay to 4, so the check on the sixth update after a packet clears the blink.
		if ( Platform.isClient() )
		{
			if ( bdelay-- < 0 && blink > 0 )
			{
				blink = 0;
				bdelay = 0;
			}
			return;
		}

		super.updateTileEntity();

		if ( cellinv.func_70301_a( 0 ) != null )
		{
			IGridInterface gi = getGrid();
			// Local power is spent only when there is no grid or the grid is not powered.
			if ( gi == null || !isPowered() )
				useMEEnergy( getPowerDrainPerTick(), "chestPower" );

			if ( (isMachineActive() && !wasPowered) || (!isMachineActive() && wasPowered) )
			{
				wasPowered = isMachineActive();
				markForUpdate();
			}

			ManageInventory();
		}
	}

	/**
	 * With a cell, the buffer item goes into the inventory from provideCell and the buffer keeps
	 * whatever did not fit. Without a cell, the buffer item is dropped into the world at the
	 * tile's position, so nothing stays stuck in the slot.
	 */
	public void ManageInventory()
	{
		if ( cellinv.func_70301_a( 0 ) != null )
		{
			ItemStack input = buffer.func_70301_a( 0 );
			if ( input != null )
			{
				getGrid();
				IMEInventory mei = provideCell();
				if ( mei != null )
				{
					buffer.func_70299_a( 0, Platform.addItems( mei, input ) );
				}
			}
		}
		else if ( buffer.func_70301_a( 0 ) != null ) // no cell.
		{
			List<ItemStack> out = new ArrayList<ItemStack>();
			out.add( buffer.func_70301_a( 0 ) );
			buffer.func_70299_a( 0, null );
			Platform.spawnDrops( field_70331_k, field_70329_l, field_70330_m, field_70327_n, out );
		}
	}

	/**
	 * Slot access is passed straight to the one-slot buffer. The cell slot is never exposed.
	 */
	@Override
	public ItemStack func_70301_a(int slot)
	{
		return buffer.func_70301_a( slot );
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		// The client has no power state of its own, so it uses bit 16 from the last packet.
		boolean isPower = Platform.isClient() ? (cheststatus & 0x10) == 16 : isMachineActive();

		if ( isPower )
		{
			List<IMEInventoryHandler> igh = getCellArray();
			if ( igh == null )
				return null;
			if ( igh.isEmpty() )
				return null;
			// Only the first handler is used. Without a grid it is returned directly; on a grid it
			// is wrapped with the controller.
			IMEInventoryHandler ih = igh.get( 0 );
			if ( getGrid() == null )
				return ih;
			List<IMEInventoryHandler> inv = new ArrayList<IMEInventoryHandler>();
			inv.add( ih );
			return MEInventoryNetwork.getMEInventoryNetwork( inv, (TileController) getGrid().getController(), new ItemList() );
		}

		return null;
	}

	/**
	 * The storage update event is posted before the cache is cleared, and the grid's waiting queue
	 * is reset afterwards.
	 */
	void resetCache()
	{
		if ( getGrid() != null )
			MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( field_70331_k, getLocation(), getGrid() ) );
		cachedCellArray = null;
		if ( getGrid() != null )
			getGrid().resetWaitingQueue();
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		return buffer.func_70298_a( slot, amount );
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		// Returns null for any slot, so the buffer item stays in the tile.
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		buffer.func_70299_a( slot, stack );
	}

	@Override
	public String func_70303_b()
	{
		return "ME Chest";
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70295_k_()
	{}

	@Override
	public void func_70305_f()
	{}

	@Override
	public void openGui(EntityPlayer p)
	{
		Platform.openGui( p, AppEngGuiHandler.GUI_CHEST, field_70331_k, field_70329_l, field_70330_m, field_70327_n );
	}

	/**
	 * Bottom is generic and the front follows orientation. The top uses the HD texture in
	 * high-definition mode, otherwise green or red depending on bit 1 (cell present).
	 */
	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		if ( ForgeDirection.DOWN == side )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();

		if ( ForgeDirection.UP == side )
			if ( AppEngConfiguration.gfxDrivesHighDef )
				return AppEngTextureRegistry.Blocks.BlockHDChestTop.get();
			else
				return (cheststatus & 1) == 1 ? AppEngTextureRegistry.Blocks.BlockChestTopGreen.get() : AppEngTextureRegistry.Blocks.BlockChestTopRed.get();

		if ( orientation == side )
			return AppEngTextureRegistry.Blocks.BlockChestFront.get();

		return AppEngTextureRegistry.Blocks.BlockChestSide.get();
	}

	@Override
	public void placedBy(EntityLivingBase placer)
	{
		orientation = getOrientationFromLivingEntity( placer, false );
	}

	@Override
	public void func_70307_a(NBTTagCompound tagCompound)
	{
		super.func_70307_a( tagCompound );

		try
		{
			// A "cell" tag holds one slot's compound directly; wrapping it under "#0" lets cellinv
			// read it in its own slot layout. Otherwise the "storagecell" layout is read.
			if ( tagCompound.func_74764_b( "cell" ) )
			{
				NBTTagCompound src = tagCompound.func_74775_l( "cell" );
				NBTTagCompound wrapper = new NBTTagCompound();
				wrapper.func_74766_a( "#0", src );
				cellinv.readFromNBT( wrapper );
			}
			else
				cellinv.readFromNBT( tagCompound.func_74775_l( "storagecell" ) );
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}

		// A separate try block, so the buffer, rotation and priority still load when reading the
		// cell fails.
		try
		{
			buffer.readFromNBT( tagCompound.func_74775_l( "buffer" ) );
			orientation = getDirectionFromAERotation( tagCompound.func_74771_c( "rotation" ) );
			priority = tagCompound.func_74762_e( "priority" );
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound tagCompound)
	{
		super.func_70310_b( tagCompound );

		try
		{
			NBTTagCompound cellinventory = new NBTTagCompound();
			cellinv.writeToNBT( cellinventory );
			// Only the "storagecell" form is ever written; the "cell" form is only read.
			tagCompound.func_74766_a( "storagecell", cellinventory );
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}

		try
		{
			NBTTagCompound blockBuffer = new NBTTagCompound();
			buffer.writeToNBT( blockBuffer );
			tagCompound.func_74766_a( "buffer", blockBuffer );
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}

		try
		{
			tagCompound.func_74774_a( "rotation", getAERotationFromDirection( orientation ) );
			tagCompound.func_74768_a( "priority", priority );
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}
	}

	@Override
	public boolean handleTilePacket(DataInputStream stream) throws IOException
	{
		ForgeDirection oldorientation = orientation;
		int oldcheststatus = cheststatus;

		// Reads fields in the order configureTilePacket writes them: priority int, rotation byte,
		// status byte.
		priority = stream.readInt();
		orientation = getDirectionFromAERotation( stream.readByte() );
		cheststatus = stream.readByte();

		// Blink is only ever set from bit 32 here, never cleared; the client tick clears it after
		// bdelay runs out.
		if ( (cheststatus & 0x20) > 0 )
			blink = (cheststatus & 0x20);

		bdelay = 4;

		// True when the orientation or status changed.
		return oldorientation != orientation || oldcheststatus != cheststatus;
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		data.writeInt( priority );
		data.writeByte( getAERotationFromDirection( orientation ) );

		// Status is rebuilt from scratch on each packet. For example, a cell that is unformatted,
		// can hold items, has room, and is active, with no blink, gives 1|4|8|16 = 29. If the
		// registry returns no handler, only bit 1 is sent.
		cheststatus = (byte) (cellinv.func_70301_a( 0 ) != null ? 1 : 0);

		if ( cheststatus > 0 )
		{
			IMEInventoryHandler handler = AppEngCellRegistry.getCellHandler( cellinv.func_70301_a( 0 ) );
			if ( handler != null )
			{
				cheststatus |= (handler.isPreformatted() == false && handler.canHoldNewItem() ? 4 : 0);
				cheststatus |= (handler.remainingItemCount() > 0 ? 8 : 0);
				cheststatus |= (isMachineActive() ? 16 : 0);
				cheststatus |= (blink > 0 ? 32 : 0);
				// Blink is consumed once it has been sent, so each updateCellIndex produces one
				// blinking packet.
				blink = 0;
			}
		}

		data.writeByte( cheststatus );
	}

	/**
	 * Returns how many items of the stack are, or would be, accepted; 0 without a cell or without
	 * an inventory from provideCell. Buffered items are flushed first, so they take space before
	 * the new stack. For example, 64 offered with 10 left over returns 54. With doAdd false the
	 * addition is only calculated.
	 */
	@Override
	public int addItem(ItemStack stack, boolean doAdd, ForgeDirection from)
	{
		if ( null == cellinv.func_70301_a( 0 ) )
			return 0;

		ItemStack notUsed = null;
		getGrid();
		IMEInventory mei = provideCell();
		if ( mei != null )
		{
			if ( buffer.func_70301_a( 0 ) != null )
				buffer.func_70299_a( 0, Platform.addItems( mei, buffer.func_70301_a( 0 ) ) );

			if ( doAdd )
			{
				notUsed = Platform.addItems( mei, stack );
				if ( notUsed == null )
					return stack.field_77994_a;
				return stack.field_77994_a - notUsed.field_77994_a;
			}
			else
			{
				notUsed = Platform.calculateItemAddition( mei, stack );
				if ( notUsed == null )
					return stack.field_77994_a;
				return stack.field_77994_a - notUsed.field_77994_a;
			}
		}

		return 0;
	}

	public ItemStack[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount)
	{
		// Always empty, so no item can be taken out through this path.
		return new ItemStack[0];
	}

	@Override
	public String getName()
	{
		return "ME Chest";
	}

	@Override
	public boolean useMEEnergy(float use, String for_what)
	{
		if ( AppEngConfiguration.allowLogging && AppEngConfiguration.logPowerUsage )
			AppEng.log( "Chest: " + use + " units for " + for_what );
		return useMEEnergy( use );
	}

	/**
	 * Scales the request by powerUsageMultiplier. If the store is short, stored power is set to
	 * zero, nothing is granted and false is returned.
	 */
	public boolean useMEEnergy(float use)
	{
		if ( AppEngConfiguration.requirePower == false )
			return true;

		use *= AppEngConfiguration.powerUsageMultiplier;

		if ( storedPower >= use )
		{
			storedPower -= use;
			return true;
		}

		storedPower = 0;
		func_70296_d();
		return false;
	}

	/**
	 * Returns how many items may be added; all of them when power is not required. The grid pays
	 * first, and local power covers the rest.
	 */
	@Override
	public int usePowerForAddition(int items, int multipler)
	{
		if ( AppEngConfiguration.requirePower == false )
			return items;

		int itemsCanAdd = 0;

		if ( getGrid() != null )
			itemsCanAdd += getGrid().usePowerForAddition( items, multipler );

		if ( itemsCanAdd < items )
		{
			items = items - itemsCanAdd;
			// Power covers powerUsageMultiplier units per item not already paid by the grid; if the
			// store is short, only the items it pays for in full, e.g. 7.6 stored allows 3 at 2.
			if ( storedPower > items * AppEngConfiguration.powerUsageMultiplier )
				itemsCanAdd += useMEEnergy( items, "adding items to chest" ) ? items : 0;
			else
			{
				int useablepower = (int) Math.floor( storedPower / AppEngConfiguration.powerUsageMultiplier );
				// useMEEnergy applies the multiplier again, so the real cost is useablepower ×
				// multiplier, which never exceeds storedPower.
				itemsCanAdd += useMEEnergy( useablepower, "adding items to chest" ) ? useablepower : 0;
			}
		}

		return itemsCanAdd;
	}

	@Override
	protected int getMaxStoredPower()
	{
		return (int) maxStoredPower;
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int p)
	{
		// When on a grid, a storage update event is posted so the grid learns of the new priority.
		priority = p;
		if ( getGrid() != null )
			MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( field_70331_k, getLocation(), getGrid() ) );
	}

	@Override
	public void updateCellIndex(int idx)
	{
		// The index is ignored. Setting bit 32 and scheduling an update makes the next packet
		// carry the blink.
		blink = 32;
		markForUpdate();
	}

	public boolean func_94042_c()
	{
		return true;
	}

	/**
	 * Ignores the slot. It flushes the buffer into the cell first, then reports true when the cell
	 * could take at least one item of the stack.
	 */
	@Override
	public boolean func_94041_b(int slot, ItemStack itemstack)
	{
		if ( null == cellinv.func_70301_a( 0 ) )
			return false;

		ItemStack notUsed = null;
		getGrid();
		IMEInventory mei = provideCell();
		if ( mei != null )
		{
			if ( buffer.func_70301_a( 0 ) != null )
				buffer.func_70299_a( 0, Platform.addItems( mei, buffer.func_70301_a( 0 ) ) );

			notUsed = Platform.calculateItemAddition( mei, itemstack );
			if ( notUsed == null )
				return true;
			return itemstack.field_77994_a - notUsed.field_77994_a != 0;
		}

		return false;
	}

	/**
	 * Signed item deltas since the last container update; extractions are stored with a negated
	 * size.
	 */
	public List<IAEItemStack> invChanges;

	@Override
	public void notifyExtractItems(IAEItemStack removed)
	{
		// Works on a copy so the caller's stack size is not negated.
		IAEItemStack ns = removed.copy();
		ns.setStackSize( -ns.getStackSize() );
		Platform.sumItemToList( invChanges, ns );
		triggerContainerUpdate();
	}

	@Override
	public void notifyAddItems(IAEItemStack added)
	{
		Platform.sumItemToList( invChanges, added.copy() );
		triggerContainerUpdate();
	}

	@Override
	public boolean isBlinking()
	{
		return blink != 0;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void renderBlinks(RenderBlocks rb)
	{
		// The overlay is skipped while blinking, which makes the indicator flash. It also needs a
		// cell present and bit 16. It repeats the top quad at y 0.991 with full brightness 15.
		if ( blink != 0 || (cheststatus & 1) != 1 || (cheststatus & 0x10) <= 0 )
			return;

		int bn = 15;
		int x = field_70329_l;
		int y = field_70330_m;
		int z = field_70327_n;
		float u = 6.0f;
		float v = 1.0f;

		if ( (cheststatus & 0x10) > 0 )
		{
			if ( (cheststatus & 4) == 4 )
			{
				u = 1.0f;
				v = 9.0f;
			}
			else if ( (cheststatus & 8) == 8 )
			{
				u = 1.0f;
				v = 5.0f;
			}
			else
			{
				u = 1.0f;
				v = 1.0f;
			}
		}

		Icon parts = AppEngTextureRegistry.Blocks.BlockHDChestTopParts.get();
		float offsetPerPixel = 1.0f / 16.0f;
		float p1[] = new float[5];
		float p2[] = new float[5];
		float p3[] = new float[5];
		float p4[] = new float[5];

		p1[0] = offsetPerPixel * 4.0f;
		p1[1] = 0.991f;
		p1[2] = offsetPerPixel * 4.0f;
		p1[3] = u;
		p1[4] = v;

		p2[0] = p1[0] + offsetPerPixel * 4.0f;
		p2[1] = p1[1];
		p2[2] = p1[2];
		p2[3] = p1[3] + 4.0f;
		p2[4] = p1[4];

		p3[0] = p1[0] + offsetPerPixel * 4.0f;
		p3[1] = p1[1];
		p3[2] = p1[2] + offsetPerPixel * 3.0f;
		p3[3] = p1[3] + 4.0f;
		p3[4] = p1[4] + 3.0f;

		p4[0] = p1[0];
		p4[1] = p1[1];
		p4[2] = p1[2] + offsetPerPixel * 3.0f;
		p4[3] = p1[3];
		p4[4] = p1[4] + 3.0f;

		Tessellator tess = Tessellator.field_78398_a;
		tess.func_78380_c( bn << 20 | bn << 4 );
		tess.func_78374_a( x + p4[0], y + p4[1], z + p4[2], parts.func_94214_a( p4[3] ), parts.func_94207_b( p4[4] ) );
		tess.func_78374_a( x + p3[0], y + p3[1], z + p3[2], parts.func_94214_a( p3[3] ), parts.func_94207_b( p3[4] ) );
		tess.func_78374_a( x + p2[0], y + p2[1], z + p2[2], parts.func_94214_a( p2[3] ), parts.func_94207_b( p2[4] ) );
		tess.func_78374_a( x + p1[0], y + p1[1], z + p1[2], parts.func_94214_a( p1[3] ), parts.func_94207_b( p1[4] ) );
	}

	@Override
	public double drainMEPower(double amt)
	{
		// This tile gives no power out: drains return 0 and it is not offered as public storage.
		return 0;
	}

	@Override
	public boolean isPublicPowerStorage()
	{
		return false;
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		return isCommonUseableByPlayer( entityplayer );
	}

	/**
	 * Front face. It is set on placement, saved and sent as an AE rotation byte, and it selects
	 * the front texture.
	 */
	public ForgeDirection orientation;

	@Override
	public ForgeDirection getPrimaryOrientation()
	{
		return orientation;
	}

	@Override
	public int getSpin()
	{
		// Spin is always 0; setSpin ignores its argument.
		return 0;
	}

	@Override
	public void setPrimaryOrientation(ForgeDirection s)
	{
		orientation = s;
	}

	@Override
	public void setSpin(int spin)
	{

	}

}

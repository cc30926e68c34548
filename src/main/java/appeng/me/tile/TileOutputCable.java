/*
 * Runs an export bus that faces one side and moves items matching its filter slots out of the
 * grid's storage into the inventory or pipe in front of it. updateTileEntity gates the work by
 * machine activity, the sleepMode countdown, the throttle and the redstone mode, then calls
 * OutputItems. In OnPulse mode, pulseRedStone calls OutputItems instead. The redstone, stack and
 * fuzzy modes live in fields registered with a ConfigManager and are saved to NBT with color,
 * orientation, version and the filter; orientation, color and version are also synced through tile
 * packets. Craft modes pass work to a CraftingManager and the grid controller, and jobDone or a
 * matching storage event clears sleepMode so output resumes.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.WorldCoord;
import appeng.api.config.FuzzyMode;
import appeng.api.config.IConfigEnum;
import appeng.api.config.RedstoneModeInput;
import appeng.api.config.StackModeOutput;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IOrientableTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.tiles.ITilePushable;
import appeng.api.me.util.IConfigManager;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.networkevents.MENetworkEventSubscribe;
import appeng.api.networkevents.MENetworkStorageEvent;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.IConfigEnabledTile;
import appeng.me.METhrottle;
import appeng.me.basetiles.TileCableBase;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.CraftingManager;
import appeng.me.crafting.ICraftingManagerOwner;
import appeng.render.AppEngBlockRenderer;
import appeng.util.ConfigManager;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;
import appeng.util.inv.AdaptorBCPipe;
import appeng.util.inv.AdaptorTEPipe;

import buildcraft.api.transport.IPipeConnection;
import buildcraft.api.transport.IPipeTile;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class TileOutputCable extends
							TileCableBase
							implements
							IOrientableTile,
							IPipeConnection,
							IConfigEnabledTile,
							ICraftingManagerOwner,
							ITilePushable,
							ITileIOCable,
							IConfigureableTile,
							IAppEngNetworkTile,
							IGridMachine,
							IDirectionalMETile,
							IColoredMETile
{

	/**
	 * Any non-negative color counts as colored on every side; -1 is the uncolored value set by the
	 * constructor and drawn with the clear cable texture.
	 */
	@Override
	public boolean isColored(ForgeDirection dir) {
		return color >= 0;
	};
	
	@Override
	public AxisAlignedBB extendBusCollision(AxisAlignedBB orig)
	{
		// Basic buses extend the collision box by 0.3 toward the facing, and all other versions by
		// 0.25.
		if ( ver == ITileIOCable.Version.Basic )
			return IOBusCollision(0.3f,orientation,orig);
		else
			return IOBusCollision(0.25f,orientation,orig);
	}
	
	/**
	 * The field initializer runs before the constructor body, so the manager already exists when
	 * the constructor registers each setting.
	 */
	ConfigManager config = new ConfigManager(this);
	
	@Override
	public ITileIOCable.Version getVersion()
	{
		return ver;
	}
	
	/**
	 * Defaults are Single stack mode, Percent_99 fuzzy mode, Ignore redstone mode, the Precision
	 * version, no color and a NORTH facing.
	 */
	public TileOutputCable() {
		orientation = ForgeDirection.UP;
		color = -1;
		// The assignment inside the call both sets the field and registers that same value with
		// the config manager.
		config.RegisterSetting(sMode = StackModeOutput.Single);
		config.RegisterSetting(fuzzyMode = FuzzyMode.Percent_99);
		config.RegisterSetting(rsMode = RedstoneModeInput.Ignore);
		ver = ITileIOCable.Version.Precision;
		
		// Eight filter slots, each capped at one item; OutputItems reads them only to decide what
		// to export.
		item = new AEAppEngInternalInventory(this,8);
		item.setMaxStackSize(1);
		// The crafting manager's name uses the grid name when a grid exists, else a "NULL-"
		// prefix; setGrid rebuilds it so the name follows the current grid.
		craftingManager = new CraftingManager(getGrid() == null ? "NULL-"+getName():getGrid().getName()+"-"+getName(), this);
		orientation = ForgeDirection.NORTH;
		throttle = new METhrottle(5, AppEngConfiguration.automationMinTickRate, AppEngConfiguration.automationMinTickRate+40);
	}
	
	@Override
	public void setGrid(IGridInterface nwg) {
		super.setGrid(nwg);
		craftingManager = new CraftingManager(getGrid() == null ? "NULL-"+getName():getGrid().getName()+"-"+getName(), this);
	}
	
	/**
	 * Only non-Basic buses ask for redstone updates; canConnectRedstone applies the same rule.
	 */
	@Override
	public boolean requiresRedstoneUpdates() { return ver != ITileIOCable.Version.Basic; };
	
	@Override
	public int getLightValue() { return 0; };
	
	@Override
	public int getLightOpacity() { return 1; }

	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ){
		super.setOrientationBySide(player, side, hitX, hitY, hitZ);
		
		// The facing comes from the clicked side and is reversed when the player check passes.
		orientation = ForgeDirection.getOrientation(side);
		if ( player.func_70093_af() )
			orientation = orientation.getOpposite();
		
		
		// Step one block against the facing, to the block the bus was placed on; if that tile
		// reports a color, the bus adopts it.
		WorldCoord pos = new WorldCoord(field_70329_l,field_70330_m,field_70327_n);
		pos.add( orientation, -1);
		
		TileEntity te = field_70331_k.func_72796_p(pos.x, pos.y, pos.z);
		if ( te instanceof IColoredMETile && ((IColoredMETile)te).isColored(ForgeDirection.UNKNOWN) )
			color = ((IColoredMETile)te).getColor();
	}

	/**
	 * Draws one box of the bus tip. n_* is half the facing offset, which moves the center from 0.5
	 * onto the face, and offset pulls it back. For EAST with offset 0.076 and thickness 0.1: c_x =
	 * 0.424, n_x = 0.5, so x spans 0.848 to 1.0 and y and z span 0.4 to 0.6.
	 */
	@SideOnly(Side.CLIENT)
	public void renderTipPart(Block block, RenderBlocks renderer, float offset, float thickness, int x, int y, int z) {
		
		AppEngBlockRenderer.instance.setOverrideBlockTexture( block, ver == ITileIOCable.Version.Fuzzy ? AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() : AppEngTextureRegistry.Blocks.BlockInterface.get() );
		
		float sw = 0.076f;

		float n_x = orientation.offsetX/2.0f;
		float n_y = orientation.offsetY/2.0f;
		float n_z = orientation.offsetZ/2.0f;
		
		float n_y_major = 0.0f;
		float n_x_major = 0.0f;
		float n_z_major = 0.0f;
		
		// actual tile entity center.
		float c_x = 0.5f;
		float c_y = 0.5f;
		float c_z = 0.5f;
		
		// offset shifts the segment back from the face along the facing axis. thickness is its half-width
		// across the axis, and sw is its half-depth along it.
		c_x += orientation.offsetX*(-offset);
		c_y += orientation.offsetY*(-offset);
		c_z += orientation.offsetZ*(-offset);
		
		// Facing offsets are only -1, 0 or 1, so testing above 0.1 picks the facing axis, which
		// gets depth sw; the other two axes get thickness.
		n_x_major = Math.abs(orientation.offsetX) > 0.1 ? sw : thickness;
		n_y_major = Math.abs(orientation.offsetY) > 0.1 ? sw : thickness;
		n_z_major = Math.abs(orientation.offsetZ) > 0.1 ? sw : thickness;
		
			setTipRenderBounds(renderer, orientation, 
				c_x + n_x - n_x_major,
				c_y + n_y - n_y_major,
				c_z + n_z - n_z_major,
				c_x + n_x + n_x_major,
				c_y + n_y + n_y_major,
				c_z + n_z + n_z_major
			);
		
		renderer.func_78570_q(block, x, y, z);
		
		// Clears the texture override so later draws of this block use their normal textures.
		AppEngBlockRenderer.instance.setOverrideBlockTexture( block, null);
	}
	
	@Override
	public boolean canConnectRedstone(int side)
	{
		return ver != ITileIOCable.Version.Basic;
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		renderer.field_78661_f = true;
		
		// Color indexes MECableColors directly, so it must be -1 or a valid index into that array.
		Icon cableColor =  color == -1 ? AppEngTextureRegistry.Blocks.MECableClear.get() : AppEngTextureRegistry.Blocks.MECableColors[color].get();

		// color
		renderCableAt(0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0.0);
		
		// core
		renderCableAt(0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECable.get(), false, 0.1875);

		// Tip segments widen as they move back from the face. Basic draws three boxes, skipping
		// the 0.150-wide disc; the other versions draw four.
		if ( ver == ITileIOCable.Version.Basic )
		{
			renderTipPart(block, renderer, 0.076f, 0.100f, x, y, z );
			renderTipPart(block, renderer, 0.228f, 0.200f, x, y, z );
			renderTipPart(block, renderer, 0.304f, 0.100f, x, y, z );
		}
		else
		{
			renderTipPart(block, renderer, 0.076f, 0.100f, x, y, z );	// start
			renderTipPart(block, renderer, 0.152f, 0.150f, x, y, z );	// tip discs
			renderTipPart(block, renderer, 0.228f, 0.200f, x, y, z );	// spacers
			renderTipPart(block, renderer, 0.304f, 0.250f, x, y, z );	// pegs
		}

		renderer.field_78661_f = false;
		
		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
		
		return true;
	}

	/**
	 * Writes the three modes and the filter under the same keys as the NBT save, so
	 * restoreSettings can read either tag. Color, orientation and version are not included, and
	 * mode is not used.
	 */
	@Override
	public NBTTagCompound getSettings(AppEngTile.ConfigMode mode) {
		
		NBTTagCompound tag = new NBTTagCompound();
		
		tag.func_74778_a("rsMode", rsMode.toString());
		tag.func_74778_a("sMode", sMode.toString());
		tag.func_74778_a("fzMode", fuzzyMode.toString());
		
		NBTTagCompound it = new NBTTagCompound();
		if ( item != null )
			item.writeToNBT(it);
		tag.func_74766_a("it", it);

		return tag;
	}

	@Override
	public void restoreSettings(NBTTagCompound tag, AppEngTile.ConfigMode mode) {
		// Every Throwable is swallowed. If a read fails, the fields after it keep their current
		// values; if the filter read fails, no mode changes.
		try
		{
			item.readFromNBT(tag.func_74775_l("it"));
			rsMode = config.loadSetting(rsMode,tag,"rsMode");
			sMode = config.loadSetting(sMode,tag,"sMode");
			fuzzyMode = config.loadSetting(fuzzyMode,tag,"fzMode");
		}
		catch(Throwable e)
		{
			
		}
	}
	
	@Override
	public void func_70307_a(NBTTagCompound data)
	{
		super.func_70307_a(data);
		// Color is stored as a byte, and since Java bytes are signed the uncolored -1 round-trips.
		color = data.func_74771_c("co");
		
		orientation = ForgeDirection.getOrientation(data.func_74771_c("ori"));
		item.readFromNBT(data.func_74775_l("it"));

		rsMode = config.loadSetting(rsMode,data,"rsMode");
		sMode = config.loadSetting(sMode,data,"sMode");
		fuzzyMode = config.loadSetting(fuzzyMode,data,"fzMode");
		try
		{
			// A version name that does not match an enum constant falls back to Precision instead
			// of failing the load.
			ver = ITileIOCable.Version.valueOf( data.func_74779_i("ver") );	
		}	
		catch (IllegalArgumentException err)
		{
			ver = ITileIOCable.Version.Precision;
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound data)
	{
		super.func_70310_b(data);
		
		data.func_74774_a("co",(byte)color);
		
		data.func_74774_a("ori",(byte)orientation.ordinal());
		  
		data.func_74778_a("rsMode", rsMode.toString());
		data.func_74778_a("sMode", sMode.toString());
		data.func_74778_a("fzMode", fuzzyMode.toString());
		data.func_74778_a("ver", ver.toString());

		NBTTagCompound it = new NBTTagCompound();
		if ( item != null )
			item.writeToNBT(it);
		data.func_74766_a("it", it);
	}
	
	@Override
	public boolean isBlockNormalCube()	{ return false; }

	@Override
	public void setColor(int col) {
		color = col;
	}

	@Override
	public int getColor() {
		return color;
	}

	/**
	 * Reads the fields in the order configureTilePacket writes them, after the superclass data. A
	 * version change alone does not make the method report an update.
	 */
	@Override
	public boolean handleTilePacket(DataInputStream stream) throws IOException {
		
		ForgeDirection oldOrientation = orientation;
		int oldColor = color;
		
		boolean updated = super.handleTilePacket(stream);
		
		orientation = ForgeDirection.getOrientation(stream.readByte());
		color = stream.readByte();
		// The version travels as an ordinal, so both sides must have the same enum order.
		ver = ITileIOCable.Version.values()[stream.readByte()];

		return oldColor != color || oldOrientation != orientation || updated;
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException {
		super.configureTilePacket(data);
		data.writeByte((byte) orientation.ordinal());
		data.writeByte((byte) color);
		data.writeByte((byte) ver.ordinal());
	}

	public String getTileName()
	{
		// This label identifies the bus as the requester when crafting requests are pushed to the
		// controller.
		return "ExportBus-"+field_70329_l+","+field_70330_m+","+field_70327_n;
	}
	
	/**
	 * Moves at most one batch per call: once items are extracted, the method returns after
	 * inserting them. Example budget: Stack mode with a throttle multiplier of 2 gives 128 items;
	 * Single mode gives 2. OnPulse mode skips the multiplier.
	 */
	public void OutputItems()
	{
		if ( !isMachineActive() )
			return;
		
		int remainingItems = sMode == StackModeOutput.Stack ? 64 : 1;
		
		if ( rsMode != RedstoneModeInput.OnPulse )
			remainingItems = remainingItems * throttle.getMultipler();
		
		int diff = 0;
		
		do {
			diff = 0;
			
			// The slot loop stops once the budget is spent; the do-while repeats only while items
			// moved in the last pass.
			for (int x = 0; x < item.func_70302_i_() && remainingItems > 0; x++)
			{
				
				IAEItemStack itstck = item.getAEStackInSlot(x);
				
				if ( itstck != null )
				{
					WorldCoord wc = new WorldCoord(field_70329_l,field_70330_m,field_70327_n);
					wc.add(orientation, 1);
					
					TileEntity te = field_70331_k.func_72796_p(wc.x, wc.y, wc.z);
					
					InventoryAdaptor ia;
					// BuildCraft pipes are tried first, then TE pipes, then a generic inventory
					// adaptor, each facing back toward the bus.
					if (AppEng.getInstance().BCProxy != null && AppEng.getInstance().BCProxy.isPipe(te,orientation) )
					{
						ia = new AdaptorBCPipe(te,orientation.getOpposite());
					}
					else if ( AppEng.getInstance().TEProxy != null && AppEng.getInstance().TEProxy.isPipe(te,orientation))
					{
						ia = new AdaptorTEPipe(te,orientation.getOpposite());
					}
					else
					{
						ia = InventoryAdaptor.getAdaptor(te,orientation.getOpposite());
					}
					
					IGridInterface gi = getGrid();
					if ( gi == null )
						return; 
					
					TileController tc = (TileController) gi.getController();
					IMEInventory mei = gi.getCellArray();
					
					if (  ia != null & mei != null  ) {
						
						ItemStack sharedStack = Platform.getSharedItemStack(itstck);
						// The request is clamped to the budget and the item's max stack size. For
						// a budget of 128 and an item that stacks to 16, 16 is requested.
						sharedStack.field_77994_a = Math.min(remainingItems, sharedStack.func_77976_d());
						
						itstck = itstck.copy();
						itstck.setStackSize(sharedStack.field_77994_a);

						for (IAEItemStack ae_willAdd : findSimilar(mei,itstck) ) {
						
						ItemStack willAdd = Platform.getSharedItemStack(ae_willAdd);
						// simulateAdd returns the part that would not fit, and subtracting it
						// leaves the count the target can take. Example: 16 asked, 10 rejected, 6
						// remain.
						ItemStack canGet = ia.simulateAdd(willAdd);
	
						// If this item is already being crafted, craft modes skip it and wait;
						// other modes cancel the craft and export from stock.
						if (craftingManager.isCrafting(willAdd) )
						{
							if (sMode == StackModeOutput.Craft || sMode == StackModeOutput.CraftOnly)
								continue;
							else
								craftingManager.cancel(willAdd,tc);
						}
						
						if (canGet != null )
							willAdd.field_77994_a -= canGet.field_77994_a;
						
						if ( willAdd.field_77994_a > 0 ) {
							
							// CraftOnly never extracts. It asks the controller how much to craft,
							// then pushes a request with its prerequisites and tracks it in
							// craftingManager.
							if ( sMode == StackModeOutput.CraftOnly )
							{
								willAdd = tc.getCraftAmount(willAdd);
								if ( willAdd != null )
								{
									CraftRequest cr = tc.pushRequest(getTileName(), willAdd, this, true);
									cr.requestedPreReqs(tc.craftingRequest(willAdd, true,true));
									craftingManager.requestedPreReqs(cr);
								}
							}
							else
							{
								if ( mei == null )
									return;
								
								// The candidate network stack is resized to the fitting count
								// before extraction, so only what the target can take leaves
								// storage.
								int count = willAdd.field_77994_a;
								
								if ( willAdd != null )
									ae_willAdd.setStackSize( count );
								
								ItemStack is = null;	
								IAEItemStack ae_ais = mei.extractItems(ae_willAdd);
								if ( ae_ais != null )
									is = ae_ais.getItemStack();
								
								// In Craft mode, when storage had none of the item, a craft
								// request for the fitting amount is queued.
								if ( sMode == StackModeOutput.Craft && (is == null || is.field_77994_a == 0) )
								{
									if ( willAdd != null)
										craftingManager.requestedPreReqs(	tc.pushRequest(getTileName(), willAdd, this , true, true) );
								}
								else
								{
									if ( is != null )
									{
										// Power limits the export; Stack mode uses a factor of 3.
										// Example: 6 extracted but only 4 allowed, so 2 go back to
										// storage and 4 are exported.
										int allowItems = gi.usePowerForAddition(is.field_77994_a, sMode == StackModeOutput.Stack ? 3 : 1);
										if ( allowItems < willAdd.field_77994_a )
										{
											ItemStack addBack = is.func_77946_l();
											addBack.field_77994_a = is.field_77994_a - allowItems;
											is.field_77994_a = allowItems;
											Platform.addItems(mei, addBack);
	
											if ( is.field_77994_a == 0 )
												is = null;
										}

										if (is != null) {
											int moved = is.field_77994_a;
											// Whatever the target refuses goes back to storage,
											// and the throttle is told about work only when at
											// least one item moved.
											ItemStack leftOver = ia.addItems(is);
											if (leftOver != null) {
												moved -= leftOver.field_77994_a;
												if ( moved > 0 )
													throttle.hasAccomplishedWork();
												Platform.addItems(mei, leftOver);
											} else
												throttle.hasAccomplishedWork();
											
											remainingItems -= moved;
											diff += moved;
										}
										return;
									}
									else
									{
										// Nothing could be extracted, so the bus sleeps for about
										// 40 updates unless a storage event or a finished job
										// wakes it.
										sleepMode = 40;
										// no emount w/ power
									}
									
								}
							}
	
						}
						}
					}
				}
			} // x
		} while ( remainingItems > 0 && diff > 0 );
	}
	
	/**
	 * Sets how loose the matching is for Fuzzy buses, both in findSimilar and in the storage-event
	 * wake check.
	 */
	FuzzyMode fuzzyMode;
	
	/**
	 * Acts only while sleeping. Sleep ends as soon as any filter item appears in the changed
	 * items, matched with fuzzyMode for Fuzzy buses and exactly otherwise.
	 */
	@MENetworkEventSubscribe
	public void onNetworkInventoryChange(MENetworkStorageEvent event) {	
		IItemList items = event.currentItems;
		if ( sleepMode > 0 )
		{
			for (int x = 0; x < item.func_70302_i_(); x++)
			{
				
				IAEItemStack itstck = item.getAEStackInSlot(x);
				if ( itstck != null )
				{
					if ( ver == ITileIOCable.Version.Fuzzy )
					{
						if ( Platform.findSimilarItem(items.getItems(), Platform.getSharedItemStack(itstck), fuzzyMode ) != null )
						{
							sleepMode = 0;
							return;
						}
					}
					else
					{
						if ( items.findItem(itstck) != null )
						{
							sleepMode = 0;
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Fuzzy buses return every stored match and, if there are none, fall back to craftable items.
	 * Items with special comparison return their stored matches. All others return the filter
	 * stack itself.
	 */
	private IAEItemStack[] findSimilar(IMEInventory mei, IAEItemStack willAdd) {
		if ( ver == ITileIOCable.Version.Fuzzy )
		{
			IItemList availableA = (ItemList) mei.getAvailableItems();
			IAEItemStack[] g = Platform.findSimilarItem(availableA, willAdd, fuzzyMode) ; 
			
			if ( g.length == 0 && getGrid() != null )
			{
				availableA =(ItemList) getGrid().getCraftableArray().getAvailableItems();
				g = Platform.findSimilarItem(availableA, willAdd, fuzzyMode) ; 
			}
			return g;
		}
		else if ( Platform.hasSpecialComparison(willAdd) )
		{
			IItemList availableA = (ItemList) mei.getAvailableItems();
			return Platform.findMatchingItem(availableA, willAdd);
		}
		
		return new IAEItemStack[] { willAdd };
	}
	
	RedstoneModeInput  rsMode = RedstoneModeInput.Ignore;
	StackModeOutput    sMode  = StackModeOutput.Single;
	METhrottle throttle;
	
	/**
	 * The filter inventory, also exposed through getConfiguration.
	 */
	public AEAppEngInternalInventory item;	
	
	@Override
	public void updateTileEntity()
	{
		if ( !isMachineActive() )
			return;
		
		// The countdown runs before the throttle check, so sleep time passes even on ticks the
		// throttle skips.
		sleepMode--;
		if ( !throttle.process() || sleepMode > 0 )
			return;
			
		// Reset to zero so the countdown does not keep going negative between runs. OnPulse does
		// not match any branch here because pulseRedStone handles it.
		sleepMode = 0;
		if ( rsMode == RedstoneModeInput.Ignore )
			OutputItems();
		else if ( rsMode == RedstoneModeInput.WhenOff && !getRedstoneState() )
			OutputItems();
		else if ( rsMode == RedstoneModeInput.WhenOn && getRedstoneState() )
			OutputItems();
	};
	
	@Override
	public void onUpdateRedstone() {
		super.onUpdateRedstone();
		
		// A redstone change counts as work for the throttle.
		throttle.hasAccomplishedWork();
		
	};
	
	@Override
	public void pulseRedStone() {
		
		if ( !isMachineActive() )
			return;
		
		if ( rsMode == RedstoneModeInput.OnPulse )
			OutputItems();
	}
	
	ForgeDirection  orientation;
	
	@Override
	public void cycleOrientation()
	{
		orientation = Platform.cycleOrientations(orientation, false);
		// Posting the connectivity event lets the grid re-evaluate links now that the open side
		// has moved; setPrimaryOrientation does the same.
		MinecraftForge.EVENT_BUS.post(new GridTileConnectivityEvent(this, getWorld(), getLocation()));
	}
	
	@Override
	public float getHoleThickness(ForgeDirection dir)
	{
		// The facing side uses a larger hole thickness than the other sides.
		if ( orientation == dir )
			return 0.4f;
		else
			return super.getHoleThickness(dir);
	}
	
	@Override
	public boolean canConnect(ForgeDirection dir)
	{
		// Cables may attach on every side except the facing, where the bus outputs.
		return dir.ordinal() != orientation.ordinal();
	}
	
	@Override
	public float getPowerDrainPerTick() {
		// Stack mode costs twice the idle power of the other modes.
		return sMode == StackModeOutput.Stack ? 2.0f  : 1.0f;
	}
	
	int color;
	
	@Override
	public List<String> getConfigurations() {
		return config.getConfigurations();
	}

	@Override
	public String nextConfiguration(String config) {
		// The parameter shadows the config field, which is why the manager is reached through
		// this.config.
		return this.config.nextConfiguration(config);
	}
	
	@Override
	public String prevConfiguration(String config) {
		return this.config.prevConfiguration(config);
	}
	
	@Override
	public String setConfiguration(String config, String value) {
		return this.config.setConfiguration(config, value);
	}

	@Override
	public String getConfiguration(String config) {
		return this.config.getConfiguration(config);
	}
	
	@Override
	public List<String> getConfiguationOptions(String config)  {
		return this.config.getConfiguationOptions(config);
	}

	@Override
	public IInventory getConfiguration() {
		return item;
	}
	
	@Override
	public boolean canPushItem(ItemStack out) {
		if ( out == null )
			return false;
		
		WorldCoord wc = new WorldCoord(field_70329_l,field_70330_m,field_70327_n);
		wc.add(orientation, 1);
		
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor(field_70331_k.func_72796_p(wc.x, wc.y, wc.z),orientation.getOpposite());
		if ( ia != null )
		{
			return ia.simulateAdd(out) == null;
		}
		return false;
	}
	
	@Override
	public ItemStack pushItem(ItemStack out) {
		if ( out == null )
			return null;
		
		IGridInterface gi = getGrid();
		if ( gi == null )
		 return out;
					
		WorldCoord wc = new WorldCoord(field_70329_l,field_70330_m,field_70327_n);
		wc.add(orientation, 1);
		
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor(field_70331_k.func_72796_p(wc.x, wc.y, wc.z),orientation.getOpposite());
		if ( ia != null )
		{
			ItemStack returnValue = out.func_77946_l(); 

			int allowItems = gi.usePowerForAddition(out.field_77994_a, 1);
			if ( allowItems < out.field_77994_a )
			{
				out.field_77994_a = allowItems;
				returnValue.field_77994_a -= allowItems;
			}
			else
				returnValue.field_77994_a = 0;
			
			if ( out.field_77994_a > 0 )
				out = ia.addItems(out);
			
			if ( out != null )
			{
				returnValue.field_77994_a += out.field_77994_a;
			}

			if ( returnValue.field_77994_a == 0 )
				return null;
			
			return returnValue;
		}
		
		return out;
	}

	/**
	 * Update countdown; while it is above zero, updateTileEntity skips exporting.
	 */
	int sleepMode = 0;
	
	CraftingManager craftingManager;
	
	@Override
	public String getName()
	{
		// Returns the localization key for the bus's version.
		switch(ver)
		{
			case Basic: return "AppEng.Blocks.ExportBus.name";
			case Precision: return "AppEng.Blocks.ExportBusPrecision.name";
			case Fuzzy: return "AppEng.Blocks.ExportBusFuzzy.name";
		}
		return "Undefined";
	}
	
	@Override
	public void OnCraftingChange(CraftingManager req) { }

	/**
	 * A finished craft wakes the throttle and clears sleep so the crafted items can be exported on
	 * the next update.
	 */
	@Override
	public void jobDone(CraftingManager craftingManager) {
		
		throttle.wakeUp();
		sleepMode = 0;
	}
	
	public ITileIOCable.Version ver;

	@Override
	public void updateSetting(IConfigEnum newValue) {
		if ( newValue instanceof RedstoneModeInput )
			rsMode = (RedstoneModeInput) newValue;
		
		if ( newValue instanceof StackModeOutput )
			sMode = (StackModeOutput) newValue;

		if ( newValue instanceof FuzzyMode )
			fuzzyMode = (FuzzyMode) newValue;
	}

	@Override
	public IConfigManager getConfigManager()
	{	
		return config;
	}

	@Override
	public IPipeConnection.ConnectOverride overridePipeConnection(IPipeTile.PipeType type, ForgeDirection orientation)
	{
		// Item pipes connect only on the facing side; the parameter shadows the field, hence
		// this.orientation.
		if ( type == IPipeTile.PipeType.ITEM )
		{
			return this.orientation == orientation ? IPipeConnection.ConnectOverride.CONNECT : IPipeConnection.ConnectOverride.DISCONNECT;
		}
		
		return IPipeConnection.ConnectOverride.DISCONNECT;
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	@Override
	public ForgeDirection getPrimaryOrientation() {
		return orientation;
	}

	@Override
	public int getSpin() {
		return 0;
	}

	@Override
	public void setPrimaryOrientation(ForgeDirection side) {
		orientation = side;
		MinecraftForge.EVENT_BUS.post(new GridTileConnectivityEvent(this, getWorld(), getLocation()));
	}

	@Override
	public void setSpin(int spn) {
		
	}
}

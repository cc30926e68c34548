/*
 * An ME network tile that exposes the network's storage to neighbours through the
 * ITileInterfaceApi methods, pushes items out to adjacent pipes or inventories, and offers pattern
 * items kept in its Crafting inventory to the network's crafting. Every item call goes through
 * getApiArray and yields nothing, or returns the input unchanged, when there is no grid or no
 * power. A set orientation limits pushes and busy checks to that one side and closes it for
 * connection, while ForgeDirection.UNKNOWN tries all six sides, pipes before inventories.
 * updateTileEntity compares Exports with the tile's own slots and sets reqUpdate, which, like slot
 * edits, leads to a grid requestUpdate call. Orientation and IFacadeProxy state travel in NBT and
 * in tile packets, and setGrid and crafting-mode changes replace the CraftingManager.
 */
package appeng.me.tile;

import appeng.api.Util;
import appeng.api.WorldCoord;
import appeng.api.config.IConfigEnum;
import appeng.api.config.InterfaceBlockingMode;
import appeng.api.config.InterfaceCraftingMode;
import appeng.api.events.GridPatternUpdateEvent;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.ICraftingTracker;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IOrientableTile;
import appeng.api.me.tiles.ITileInterfaceApi;
import appeng.api.me.tiles.ITilePushable;
import appeng.api.me.tiles.InterfaceCraftingPattern;
import appeng.api.me.util.IConfigManager;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.ITileCraftingProvider;
import appeng.api.me.util.InterfaceCraftingResponse;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.IConfigEnabledTile;
import appeng.interfaces.InvOperation;
import appeng.me.MEIInventoryWrapper;
import appeng.me.basetiles.TileMEWInventory;
import appeng.me.crafting.CraftingManager;
import appeng.me.crafting.ICraftingManagerOwner;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.IFacadeTile;
import appeng.util.AEItemStack;
import appeng.util.ConfigManager;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class TileInterfaceBase extends TileMEWInventory implements IOrientableTile, ITileCraftingProvider, IConfigEnabledTile, IFacadeTile, ICraftingManagerOwner, ITilePushable, IInventory, ITileInterfaceApi, IAppEngNetworkTile, IGridMachine, IDirectionalMETile
{

	/**
	 * Nine-slot inventory of pattern items: provideCrafting reads it, any change to it posts a
	 * GridPatternUpdateEvent through InvChanged, and getDrops empties it into the drop list.
	 */
	public AppEngInternalInventory Crafting;
	/**
	 * Eight-slot list that updateTileEntity compares slot by slot with the tile's own slots;
	 * getSettings and restoreSettings carry it under "Exports", and while it holds anything
	 * getApiArray hands out a wrapper instead of the cell array.
	 */
	public AppEngInternalInventory Exports;

	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation Operation)
	{
		super.InvChanged( inv, slot, Operation );
		// Only edits to Crafting post the event, and only while on a grid, since the event carries
		// the grid; other inventories just reach the superclass.
		if ( Crafting == inv && getGrid() != null )
			MinecraftForge.EVENT_BUS.post( new GridPatternUpdateEvent( field_70331_k, getLocation(), getGrid() ) );
	}

	/**
	 * Starts true so the first updateTileEntity call asks the grid for an update; slot edits,
	 * setGrid and jobDone set it again.
	 */
	public boolean reqUpdate = true;
	private ConfigManager cm;
	/**
	 * Both modes are registered with cm in the constructor and replaced through updateSetting;
	 * blockingMode gates shouldPushInto.
	 */
	InterfaceBlockingMode blockingMode = InterfaceBlockingMode.NonBlocking;
	InterfaceCraftingMode craftingMode = InterfaceCraftingMode.Craft;

	/**
	 * Rebuilt as a new list on each onNeighborBlockChange and handed out as is by
	 * getLogisticsPowerSources.
	 */
	List<Object> PowerPipes;

	IFacadeProxy FP;

	@Override
	public NBTTagCompound getSettings(AppEngTile.ConfigMode mode)
	{
		// The tag mixes cm's own keys with an "Exports" subtag; restoreSettings expects this same
		// layout.
		NBTTagCompound tag = new NBTTagCompound();
		cm.writeToNBT( tag );

		NBTTagCompound expConfig = new NBTTagCompound();
		Exports.writeToNBT( expConfig );
		tag.func_74766_a( "Exports", expConfig );

		return tag;
	}

	@Override
	public void restoreSettings(NBTTagCompound tagCompound, AppEngTile.ConfigMode mode)
	{
		// Any Throwable is swallowed, so a malformed tag can leave cm's values applied while
		// Exports stays as it was; a null subtag also leaves Exports untouched.
		try
		{
			cm.readFromNBT( tagCompound );
			NBTTagCompound expConfig = tagCompound.func_74775_l( "Exports" );
			if ( expConfig != null )
				Exports.readFromNBT( expConfig );
		}
		catch (Throwable e)
		{
		}
	}

	@Override
	public IMEInventory getApiArray()
	{
		// The grid's raw cell array is returned only with a grid, power and an empty Exports list;
		// every other case gets an MEIInventoryWrapper around this tile.
		if ( getGrid() != null && hasPower )
		{
			if ( Exports.isEmpty() )
				return getGrid().getCellArray();
			return new MEIInventoryWrapper( this, null );
		}
		return new MEIInventoryWrapper( this, null );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Facades are drawn first, then the core block is shrunk so it sits inside them.
		FP.facadeRender( renderer, block, this, x, y, z, 0.0f );

		float minX = 0.0f;
		float minY = 0.0f;
		float minZ = 0.0f;
		float maxX = 1.0f;
		float maxY = 1.0f;
		float maxZ = 1.0f;

		// Each side with a facade pulls the bounds in by 1/16; an EAST facade gives maxX = 1 -
		// 0.0625 = 0.9375, and facades on both EAST and WEST leave an X span of 0.0625 to 0.9375.
		float thickness = 1.0f / 16.0f;

		if ( FP.hasFacade( this, ForgeDirection.EAST ) )
			maxX -= thickness;

		if ( FP.hasFacade( this, ForgeDirection.WEST ) )
			minX += thickness;

		if ( FP.hasFacade( this, ForgeDirection.UP ) )
			maxY -= thickness;

		if ( FP.hasFacade( this, ForgeDirection.DOWN ) )
			minY += thickness;

		if ( FP.hasFacade( this, ForgeDirection.SOUTH ) )
			maxZ -= thickness;

		if ( FP.hasFacade( this, ForgeDirection.NORTH ) )
			minZ += thickness;

		renderer.func_83020_a( minX, minY, minZ, maxX, maxY, maxZ );

		// The renderer fields set below depend only on orientation; DOWN and UNKNOWN leave them at
		// 0.
		if ( orientation == ForgeDirection.UP )
		{
			// Y+
			renderer.field_78662_g = 3;
			renderer.field_78683_h = 3;
			renderer.field_78679_j = 3;
			renderer.field_78685_i = 3;
		}

		if ( orientation == ForgeDirection.SOUTH )
		{
			renderer.field_78679_j = 2;
			renderer.field_78685_i = 1;
		}

		if ( orientation == ForgeDirection.NORTH )
		{
			renderer.field_78681_k = 3;
			renderer.field_78675_l = 3;
			renderer.field_78679_j = 1;
			renderer.field_78685_i = 2;
		}

		if ( orientation == ForgeDirection.EAST )
		{
			renderer.field_78681_k = 2;
			renderer.field_78675_l = 1;
			renderer.field_78662_g = 1;
			renderer.field_78683_h = 2;
		}

		if ( orientation == ForgeDirection.WEST )
		{
			renderer.field_78681_k = 1;
			renderer.field_78675_l = 2;
			renderer.field_78662_g = 2;
			renderer.field_78683_h = 1;
		}

		boolean res = renderer.func_78570_q( block, x, y, z );

		// All six fields go back to 0 after drawing, so the next block drawn with this renderer
		// does not inherit this tile's values.
		renderer.field_78675_l = 0;
		renderer.field_78681_k = 0;
		renderer.field_78662_g = 0;
		renderer.field_78683_h = 0;
		renderer.field_78679_j = 0;
		renderer.field_78685_i = 0;

		return res;
	}

	@Override
	public boolean containsItems()
	{
		if ( !hasPower )
			return false;
		if ( getGrid() == null )
			return false;
		IMEInventory ime = getApiArray();
		if ( ime == null )
			return false;
		// True as soon as getAvailableItems returns a non-empty collection; shouldPushInto asks
		// this of neighbouring interfaces in blocking mode.
		return ime.getAvailableItems().size() > 0;
	}

	@Override
	public int apiCurrentAvailableSpace(ItemStack stack, int MaxNeeded)
	{
		if ( !hasPower )
			return 0;
		if ( getGrid() == null )
			return 0;
		IMEInventory ime = getApiArray();
		if ( ime == null )
			return 0;

		long room = ime.getAvailableSpaceByItem( AEItemStack.create( stack ), MaxNeeded );
		// The inventory reports a long, clamped here to int: 3,000,000,000 becomes 2,147,483,647.
		if ( room >= Integer.MAX_VALUE )
			return Integer.MAX_VALUE;
		return (int) room;
	}

	@Override
	public ItemStack apiExtractNetworkItem(ItemStack stack, boolean doExtract)
	{
		// A null request comes back as null before the power and grid checks.
		if ( stack == null )
			return stack;

		if ( !hasPower )
			return null;
		if ( getGrid() == null )
			return null;
		IMEInventory ime = getApiArray();
		if ( ime == null )
			return null;

		if ( doExtract )
			return Platform.extractItems( ime, stack );

		// Simulation path, nothing is removed: if the network holds more than the stack's
		// field_77994_a, the copy returns unchanged; otherwise its field_77994_a becomes the count
		// held, so asking for 64 with 20 stored gives 20, and with none stored gives a stack of 0
		// rather than null.
		long howMany = ime.countOfItemType( AEItemStack.create( stack ) );
		ItemStack result = stack.func_77946_l();

		if ( howMany > stack.field_77994_a )
			return result;

		result.field_77994_a = howMany > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) howMany;
		return result;
	}

	@Override
	public ItemStack apiAddNetworkItem(ItemStack stack, boolean doAdd)
	{
		if ( stack == null )
			return stack;
		if ( !hasPower )
			return stack;
		if ( getGrid() == null )
			return stack;
		IMEInventory ime = getApiArray();
		if ( ime == null )
			return stack;

		if ( doAdd )
		{
			// usePowerForAddition reports how many items the grid can pay for; when that covers
			// the whole stack, it is added in one go and the remainder from addItems is passed
			// through Platform.refundEnergy.
			int howMany = getGrid().usePowerForAddition( stack.field_77994_a, 1 );
			if ( howMany >= stack.field_77994_a )
				return Platform.refundEnergy( getGrid(), Platform.addItems( ime, stack ), "interface api" );

			// Partial power works on stack.func_77946_l() so the caller's object is not changed,
			// inserts the func_77979_a(howMany) part and adds back whatever addItems returned; 64
			// items with power for 40 take this path because 40 < 64.
			stack = stack.func_77946_l();
			ItemStack myPart = stack.func_77979_a( howMany );
			myPart = Platform.addItems( ime, myPart );
			if ( myPart != null )
				stack.field_77994_a += myPart.field_77994_a;
			return stack;
		}

		// simulate only
		return Platform.calculateItemAddition( ime, stack );
	}

	@Override
	public List<ItemStack> apiGetNetworkContents()
	{
		if ( getGrid() == null )
			return new ArrayList();
		if ( !hasPower )
			return new ArrayList();
		IMEInventory ime = getApiArray();
		if ( ime == null )
			return new ArrayList();

		List<ItemStack> out = ime.getAvailableItems( new ItemList() ).getItems();
		List<ItemStack> output = new ArrayList();

		// Entries with field_77994_a of 0 or less are dropped, and each kept entry is passed
		// through func_77946_l before it goes into the returned list.
		for (ItemStack s : out)
			if ( s.field_77994_a > 0 )
				output.add( s.func_77946_l() );

		return output;
	}

	private boolean hasPipe(ForgeDirection dir)
	{
		// False whenever BCProxy is absent; otherwise BCProxy judges the neighbour one block away
		// in dir.
		WorldCoord entityPos = getLocation();
		entityPos.add( dir, 1 );
		TileEntity te = field_70331_k.func_72796_p( entityPos.x, entityPos.y, entityPos.z );
		if ( AppEng.getInstance().BCProxy != null )
			return AppEng.getInstance().BCProxy.isPipe( te, dir );
		return false;
	}

	public ItemStack pushToPipe(ForgeDirection dir, ItemStack is)
	{
		// A null input passes straight through, so once a stack is used up the later calls in
		// pushItem do nothing; the BCProxy call here is all or nothing, returning null on success
		// and the same stack otherwise.
		if ( is == null )
			return is;

		WorldCoord entityPos = getLocation();
		entityPos.add( dir, 1 );
		TileEntity te = field_70331_k.func_72796_p( entityPos.x, entityPos.y, entityPos.z );
		if ( AppEng.getInstance().BCProxy != null )
		{
			if ( AppEng.getInstance().BCProxy.addItemsToPipe( te, is, dir.getOpposite() ) )
				return null;
		}

		return is;
	}

	public ItemStack pushToInv(ForgeDirection dir, ItemStack is)
	{
		if ( is == null )
			return is;

		WorldCoord wc = getLocation();
		wc.add( dir, 1 );
		TileEntity te = field_70331_k.func_72796_p( wc.x, wc.y, wc.z );

		// An oriented interface hands items to a neighbouring ITileInterfaceApi through
		// apiAddNetworkItem; any other neighbour goes through InventoryAdaptor from the facing
		// side, except that an unoriented interface never pushes into another TileInterfaceBase.
		if ( te instanceof ITileInterfaceApi && !orientation.equals( ForgeDirection.UNKNOWN ) )
		{
			ITileInterfaceApi api = (ITileInterfaceApi) te;
			return api.apiAddNetworkItem( is, true );
		}
		else if ( te != null && (!orientation.equals( ForgeDirection.UNKNOWN ) || !(te instanceof TileInterfaceBase)) )
		{
			InventoryAdaptor ia = InventoryAdaptor.getAdaptor( te, dir.getOpposite() );
			// No adaptor for the neighbour leaves the stack unchanged.
			if ( ia != null )
				is = ia.addItems( is );
		}

		return is;
	}

	@Override
	public void setGrid(IGridInterface gi)
	{
		super.setGrid( gi );
		reqUpdate = true; // tis not a request but a demand!
		notifyNeightbors();

		// Named after the new grid, or "NULL" when detached; jobDone compares by identity, so the
		// replaced manager's completions are ignored.
		craftingManager = new CraftingManager( getGrid() == null ? "NULL" : getGrid().getName(), this );
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List<ItemStack> drops)
	{
		// NO NORMAL DROPS!

		IInventory inv = Crafting;
		// Only Crafting slots and the facade drops are collected; each Crafting slot is nulled as
		// it is taken so the inventory no longer holds it.
		for (int slot = 0; slot < inv.func_70302_i_(); slot++)
		{
			ItemStack is = inv.func_70301_a( slot );
			if ( is != null )
			{
				drops.add( is );
				inv.func_70299_a( slot, null );
			}
		}

		for (ItemStack is : FP.getDrops( this ))
			drops.add( is );

		return false;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		// Taking from a slot, like setting one below, marks reqUpdate so the next updateTileEntity
		// asks the grid to refresh.
		ItemStack taken = super.func_70298_a( slot, amount );
		reqUpdate = true;
		return taken;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		super.func_70299_a( slot, stack );
		reqUpdate = true;
	}

	void requestCrafting(ItemStack is)
	{
		IGridInterface gi = getGrid();
		if ( gi != null )
		{
			// A request already in progress for this item is not repeated.
			if ( craftingManager.isCrafting( is ) )
				return;

			// The controller is cast to TileController, and the result of its craftingRequest is
			// registered as prerequisites with this tile's CraftingManager.
			TileController tc = (TileController) gi.getController();
			craftingManager.requestedPreReqs( tc.craftingRequest( is, true, true ) );
		}
	}

	@Override
	public void updateTileEntity()
	{
		// The counter is incremented on every call because it is the left operand; the comparison
		// runs only once it had passed 32, from the 34th call after a reset, and only while no
		// update is pending.
		if ( loopsSinceUpdate++ > 32 && !reqUpdate )
		{
			for (int x = 0; x < Exports.func_70302_i_(); x++)
			{
				ItemStack want = Exports.func_70301_a( x );
				ItemStack has = func_70301_a( x );

				// Two empty slots count as equal; otherwise one empty side, different items or
				// different field_77994_a values set reqUpdate and end the scan.
				if ( want != null || has != null )
				{
					// one side empty
					if ( want == null || has == null )
					{
						reqUpdate = true;
						break;
					}

					// item id?
					if ( !Platform.isSameItem( want, has ) )
					{
						reqUpdate = true;
						break;
					}

					// stack size!
					if ( want.field_77994_a != has.field_77994_a )
					{
						reqUpdate = true;
						break;
					}
				}
			}
		}

		if ( reqUpdate )
		{
			// With a grid, the grid is asked to update this tile and loopsSinceUpdate keeps
			// growing; without one, the counter resets to 0 and reqUpdate stays set.
			IGridInterface gi = getGrid();
			if ( reqUpdate && gi != null )
				gi.requestUpdate( this );
			else
				loopsSinceUpdate = 0;
		}
	}

	/**
	 * Counts updateTileEntity calls since it was last zeroed; compared against 32 there.
	 */
	public int loopsSinceUpdate = 0;
	/**
	 * Replaced in setGrid and when craftingMode changes; jobDone reacts only to the instance held
	 * here.
	 */
	private CraftingManager craftingManager;

	public @Override
	ForgeDirection getPrimaryOrientation()
	{
		return orientation;
	}

	@Override
	public void setPrimaryOrientation(ForgeDirection newOrientation)
	{
		orientation = newOrientation;
		// canConnect depends on orientation, so every change is announced with a
		// GridTileConnectivityEvent; cycleOrientation does the same.
		MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( this, getWorld(), getLocation() ) );
	}

	@Override
	public int getSpin()
	{
		// Spin is fixed at 0 and setSpin ignores its argument; only orientation varies.
		return 0;
	}

	@Override
	public void setSpin(int spin)
	{

	}

	public TileInterfaceBase() {
		super(8);

		Crafting = new AppEngInternalInventory( this, 9 );
		Exports = new AppEngInternalInventory( this, 8 );
		// Named from getGrid() at construction; setGrid builds a fresh one when a grid is
		// attached.
		craftingManager = new CraftingManager( getGrid() == null ? "NULL" : getGrid().getName(), this );

		// Unoriented at first, so pushes and connections cover all six sides.
		orientation = ForgeDirection.UNKNOWN;

		PowerPipes = new ArrayList();

		updatesOnPower = false;

		cm = new ConfigManager( this );
		cm.RegisterSetting( craftingMode );
		cm.RegisterSetting( blockingMode );

		// The IFacadeProxy comes from BCProxy when that proxy exists, otherwise from nFacadeProxy.
		FP = AppEng.getInstance().BCProxy != null ? AppEng.getInstance().BCProxy.createFacadeProxy() : AppEng.getInstance().nFacadeProxy;
	}

	@Override
	public void func_70310_b(NBTTagCompound data)
	{
		super.func_70310_b( data );
		data.func_74757_a( "r1", true ); // marks data saved in the r1 format

		NBTTagCompound craftingTag = new NBTTagCompound();
		NBTTagCompound exportsTag = new NBTTagCompound();
		NBTTagCompound mrTag = new NBTTagCompound();

		Crafting.writeToNBT( craftingTag );
		Exports.writeToNBT( exportsTag );

		data.func_74766_a( "cr", craftingTag );
		data.func_74766_a( "ex", exportsTag );
		// The "mr" subtag is always written empty.
		data.func_74766_a( "mr", mrTag );

		// cm and FP write into the root tag beside the keys above; func_70307_a reads them back
		// from the same root.
		cm.writeToNBT( data );
		FP.writeToNBT( data );
	}

	@Override
	public boolean syncStyle(SyncTime st)
	{
		return st == SyncTime.WORLD;
	}

	@Override
	public void func_70307_a(NBTTagCompound data)
	{
		super.func_70307_a( data );

		if ( !data.func_74764_b( "r1" ) ) // data saved before r1
			orientation = ForgeDirection.UNKNOWN;

		// The r1 check above runs after super.func_70307_a, so its UNKNOWN wins over anything set
		// there; "cr" and "ex" are read as they were written.
		Crafting.readFromNBT( data.func_74775_l( "cr" ) );
		Exports.readFromNBT( data.func_74775_l( "ex" ) );

		cm.readFromNBT( data );
		FP.readFromNBT( data );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		// With orientation UP, the DOWN face gets BlockInterfaceAlternate, the UP face
		// BlockInterface and the four horizontal faces BlockInterfaceAlternateArrow; unoriented
		// tiles use BlockInterface everywhere.
		if ( orientation.equals( ForgeDirection.UNKNOWN ) )
			return AppEngTextureRegistry.Blocks.BlockInterface.get();
		if ( side.getOpposite().equals( orientation ) )
			return AppEngTextureRegistry.Blocks.BlockInterfaceAlternate.get();
		if ( !side.equals( orientation ) )
			return AppEngTextureRegistry.Blocks.BlockInterfaceAlternateArrow.get();
		else
			return AppEngTextureRegistry.Blocks.BlockInterface.get();
	}

	@Override
	public String func_70303_b()
	{
		return "ME Interface";
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	public void addRequestPipe(List<IMEInventory> invs, ForgeDirection dir)
	{
		// Does nothing without LPProxy; otherwise the neighbour's IMEInventory is added only if it
		// is a request pipe and getInv returns non-null.
		if ( AppEng.getInstance().LPProxy == null )
			return;

		WorldCoord wc = getLocation();
		wc.add( dir, 1 );
		TileEntity te = field_70331_k.func_72796_p( wc.x, wc.y, wc.z );
		if ( AppEng.getInstance().LPProxy.isRequestPipe( te ) )
		{
			IMEInventory mei = AppEng.getInstance().LPProxy.getInv( te );
			if ( mei != null )
				invs.add( mei );
		}
	}

	// returns the inventories of request pipes on all sides; the list may be empty.
	public List<IMEInventory> getLogisticsInv()
	{
		List<IMEInventory> invs = new ArrayList();

		// Sides are checked up, down, east, west, north, south, so the list follows that order.
		addRequestPipe( invs, ForgeDirection.UP );
		addRequestPipe( invs, ForgeDirection.DOWN );
		addRequestPipe( invs, ForgeDirection.EAST );
		addRequestPipe( invs, ForgeDirection.WEST );
		addRequestPipe( invs, ForgeDirection.NORTH );
		addRequestPipe( invs, ForgeDirection.SOUTH );

		return invs;
	}

	public void addPowerPipe(List<Object> pipes, ForgeDirection dir)
	{
	}

	public List<Object> getLogisticsPowerSources()
	{
		return PowerPipes;
	}

	boolean canPushItemToInv(ForgeDirection dir, ItemStack is)
	{
		WorldCoord wc = getLocation();
		wc = wc.add( dir, 1 );
		TileEntity te = field_70331_k.func_72796_p( wc.x, wc.y, wc.z );

		// Same neighbour rules as pushToInv but simulated: true when the target would take at
		// least one item, i.e. the remainder is null or its field_77994_a differs from the offer;
		// offering 64 and getting 10 back is true, getting 64 back is false.
		if ( te instanceof ITileInterfaceApi && !orientation.equals( ForgeDirection.UNKNOWN ) )
		{
			ITileInterfaceApi api = (ITileInterfaceApi) te;
			
			ItemStack out = api.apiAddNetworkItem( is, false );
			if ( out == null )
				return true;
			return out.field_77994_a != is.field_77994_a;
		}
		else if ( te != null && (!orientation.equals( ForgeDirection.UNKNOWN ) || !(te instanceof TileInterfaceBase)) )
		{
			InventoryAdaptor ia = InventoryAdaptor.getAdaptor( te, dir.getOpposite() );
			if ( ia != null )
			{
				ItemStack out = ia.simulateAdd( is );
				if ( out == null )
					return true;
				return out.field_77994_a != is.field_77994_a;
			}
		}
		// No neighbour, or no adaptor for it, gives false.
		return false;
	}

	boolean shouldPushInto(ForgeDirection dir)
	{
		WorldCoord wc = getLocation();
		wc = wc.add( dir, 1 );
		TileEntity te = field_70331_k.func_72796_p( wc.x, wc.y, wc.z );

		// In Blocking mode a target that already holds items is refused, checked with
		// containsItems on interfaces and on the adaptor otherwise; NonBlocking accepts any target
		// reachable under pushToInv's rules.
		if ( te instanceof ITileInterfaceApi && !orientation.equals( ForgeDirection.UNKNOWN ) )
		{
			ITileInterfaceApi api = (ITileInterfaceApi) te;			
			if ( blockingMode == InterfaceBlockingMode.Blocking && api.containsItems() )
				return false;
			return true;
		}
		else if ( te != null && (!orientation.equals( ForgeDirection.UNKNOWN ) || !(te instanceof TileInterfaceBase)) )
		{
			InventoryAdaptor ia = InventoryAdaptor.getAdaptor( te, dir.getOpposite() );
			if ( ia != null )
			{
				if ( blockingMode == InterfaceBlockingMode.Blocking && ia.containsItems() )
					return false;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isBusy()
	{
		// Not busy as soon as one candidate side has a pipe or a target shouldPushInto accepts; an
		// oriented tile checks only its orientation side, and true is returned only when every
		// candidate fails.
		if ( orientation != ForgeDirection.UNKNOWN )
		{
			if ( hasPipe( orientation ) )
				return false;

			if ( shouldPushInto( orientation ) )
				return false;
		}
		else
		{
			if ( hasPipe( ForgeDirection.NORTH ) )
				return false;
			if ( hasPipe( ForgeDirection.SOUTH ) )
				return false;
			if ( hasPipe( ForgeDirection.EAST ) )
				return false;
			if ( hasPipe( ForgeDirection.WEST ) )
				return false;
			if ( hasPipe( ForgeDirection.UP ) )
				return false;
			if ( hasPipe( ForgeDirection.DOWN ) )
				return false;

			if ( shouldPushInto( ForgeDirection.NORTH ) )
				return false;
			if ( shouldPushInto( ForgeDirection.SOUTH ) )
				return false;
			if ( shouldPushInto( ForgeDirection.EAST ) )
				return false;
			if ( shouldPushInto( ForgeDirection.WEST ) )
				return false;
			if ( shouldPushInto( ForgeDirection.UP ) )
				return false;
			if ( shouldPushInto( ForgeDirection.DOWN ) )
				return false;
		}

		return true;
	}

	@Override
	public boolean canPushItem(ItemStack out)
	{
		// Mirrors isBusy with opposite polarity but uses canPushItemToInv; a pipe counts without
		// asking whether it would take this stack.
		if ( orientation != ForgeDirection.UNKNOWN )
		{
			if ( hasPipe( orientation ) )
				return true;

			if ( canPushItemToInv( orientation, out ) )
				return true;
		}
		else
		{
			if ( hasPipe( ForgeDirection.NORTH ) )
				return true;
			if ( hasPipe( ForgeDirection.SOUTH ) )
				return true;
			if ( hasPipe( ForgeDirection.EAST ) )
				return true;
			if ( hasPipe( ForgeDirection.WEST ) )
				return true;
			if ( hasPipe( ForgeDirection.UP ) )
				return true;
			if ( hasPipe( ForgeDirection.DOWN ) )
				return true;

			if ( canPushItemToInv( ForgeDirection.NORTH, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.SOUTH, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.EAST, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.WEST, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.UP, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.DOWN, out ) )
				return true;
		}

		return false;
	}

	@Override
	public ItemStack pushItem(ItemStack is)
	{
		// Pipes are tried before inventories and each call gets the previous remainder; the return
		// value is whatever no neighbour took, or null when all of it left.
		if ( orientation != ForgeDirection.UNKNOWN )
		{
			is = pushToPipe( orientation, is );
			is = pushToInv( orientation, is );
		}
		else
		{
			is = pushToPipe( ForgeDirection.NORTH, is );
			is = pushToPipe( ForgeDirection.SOUTH, is );
			is = pushToPipe( ForgeDirection.EAST, is );
			is = pushToPipe( ForgeDirection.WEST, is );
			is = pushToPipe( ForgeDirection.UP, is );
			is = pushToPipe( ForgeDirection.DOWN, is );

			is = pushToInv( ForgeDirection.NORTH, is );
			is = pushToInv( ForgeDirection.SOUTH, is );
			is = pushToInv( ForgeDirection.EAST, is );
			is = pushToInv( ForgeDirection.WEST, is );
			is = pushToInv( ForgeDirection.UP, is );
			is = pushToInv( ForgeDirection.DOWN, is );
		}
		return is;
	}

	@Override
	public void OnCraftingChange(CraftingManager cm)
	{
	}

	@Override
	public void jobDone(CraftingManager cm)
	{
		// Only the current manager counts; managers replaced by setGrid or updateSetting are
		// ignored.
		if ( cm == craftingManager && getGrid() != null )
			reqUpdate = true;
	}

	@Override
	public List<ItemStack> getCraftingOptions()
	{
		if ( getGrid() == null )
			return new ArrayList();
		// Empty list without a grid; otherwise the items of the grid's craftable array.
		return getGrid().getCraftableArray().getAvailableItems( new ItemList() ).getItems();
	}

	@Override
	public InterfaceCraftingResponse requestCrafting(ItemStack req, boolean enableRecursion)
	{
		// Null with no grid, no pattern for req, or when craftingRequest throws
		// AppEngTileMissingException; on success the response carries only the cloned request.
		IGridInterface gi = getGrid();
		if ( gi == null )
			return null;

		InterfaceCraftingResponse icr = new InterfaceCraftingResponse();
		icr.Request = Platform.cloneItemStack( req );

		ICraftingPattern pattern = gi.getPatternFor( req );
		if ( pattern == null )
			return null;

		try
		{
			gi.craftingRequest( req, true, enableRecursion );
			return icr;
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public List<InterfaceCraftingPattern> findCraftingPatterns(ItemStack req)
	{
		// At most one entry, built from the grid's pattern for req; no grid or no pattern gives
		// null, not an empty list.
		InterfaceCraftingPattern icr = new InterfaceCraftingPattern();

		IGridInterface gi = getGrid();
		if ( gi == null )
			return null;

		ICraftingPattern pattern = gi.getPatternFor( req );
		if ( pattern == null )
			return null;

		icr.Output = pattern.getOutput();
		icr.Inputs = pattern.getRequirements();

		List<InterfaceCraftingPattern> patterns = new ArrayList();
		patterns.add( icr );
		return patterns;
	}

	public boolean func_94042_c()
	{
		return true;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		// Returns true for every slot and stack.
		return true;
	}

	@Override
	public void cycleOrientation()
	{
		// Walks all seven ForgeDirection values, UP, DOWN, NORTH, SOUTH, EAST, WEST, UNKNOWN and
		// back to UP, so each round passes through the unoriented state once.
		switch (orientation)
		{
			case UP:
				orientation = ForgeDirection.DOWN;
				break;
			case DOWN:
				orientation = ForgeDirection.NORTH;
				break;
			case NORTH:
				orientation = ForgeDirection.SOUTH;
				break;
			case SOUTH:
				orientation = ForgeDirection.EAST;
				break;
			case EAST:
				orientation = ForgeDirection.WEST;
				break;
			case WEST:
				orientation = ForgeDirection.UNKNOWN;
				break;
			case UNKNOWN:
				orientation = ForgeDirection.UP;
				break;
		}
		MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( this, getWorld(), getLocation() ) );
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		// FP data first, then one orientation byte; handleTilePacket reads in the same order, and
		// any change here must be matched there.
		FP.writeToStream( data );
		data.writeByte( getAERotationFromDirection( orientation ) );
	}

	@Override
	public boolean handleTilePacket(DataInputStream stream) throws IOException
	{
		boolean facadesChanged = FP.readFromStream( stream );

		ForgeDirection oldOrientation = orientation;
		orientation = getDirectionFromAERotation( stream.readByte() );

		// True when the orientation or the facades changed.
		return orientation != oldOrientation || facadesChanged;
	}

	@Override
	public boolean isConnected(ForgeDirection dir)
	{
		return false;
	}

	@Override
	public boolean canConnect(ForgeDirection dir)
	{
		// Unoriented tiles connect on every side; oriented ones on all but the orientation side,
		// so orientation UP refuses only UP.
		if ( orientation.equals( ForgeDirection.UNKNOWN ) )
			return true;
		return !orientation.equals( dir );
	}

	@Override
	public float getHoleThickness(ForgeDirection dir)
	{
		return 0.0f;
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();

		// A fresh list replaces PowerPipes, so a list obtained earlier from
		// getLogisticsPowerSources is not updated.
		PowerPipes = new ArrayList();

		addPowerPipe( PowerPipes, ForgeDirection.UP );
		addPowerPipe( PowerPipes, ForgeDirection.DOWN );
		addPowerPipe( PowerPipes, ForgeDirection.EAST );
		addPowerPipe( PowerPipes, ForgeDirection.WEST );
		addPowerPipe( PowerPipes, ForgeDirection.NORTH );
		addPowerPipe( PowerPipes, ForgeDirection.SOUTH );
	}

	@Override
	public IFacadeProxy getFacadeProxy()
	{
		return FP;
	}

	@Override
	public void dropFacadeItem(ItemStack is)
	{
		List<ItemStack> drops = new ArrayList();
		drops.add( is );
		// The item is spawned at this tile's own coordinates.
		Platform.spawnDrops( field_70331_k, field_70329_l, field_70330_m, field_70327_n, drops );
	}

	public int getPowerLevel()
	{
		if ( getGrid() != null )
		{
			TileController tc = (TileController) getGrid().getController();
			if ( tc != null )
				return (int) Math.floor( tc.storedPower );
		}
		return 0;
	}

	public boolean useEnergy(int amount)
	{
		// Without a grid nothing is drawn and false is returned; otherwise useMEEnergy's result,
		// tagged "LP".
		if ( getGrid() != null )
			return getGrid().useMEEnergy( amount, "LP" );
		return false;
	}

	public boolean canUseEnergy(int amount)
	{
		// Strictly greater: a level of 100 with a request of 100 gives false.
		return getPowerLevel() > amount;
	}

	public boolean useEnergy(int amount, List<Object> providersToIgnore)
	{
		if ( getGrid() != null )
		{
			TileEntity te = getGrid().getController();
			// A null ignore list becomes a new empty one before the controller, cast to
			// TileController, is asked; canUseEnergy below does the same.
			if ( providersToIgnore == null )
				providersToIgnore = new ArrayList();
			return ((TileController) te).useMEEnergyRecursive( amount, providersToIgnore );
		}

		return false;
	}

	public boolean canUseEnergy(int amount, List<Object> providersToIgnore)
	{
		if ( getGrid() != null )
		{
			TileEntity te = getGrid().getController();
			if ( providersToIgnore == null )
				providersToIgnore = new ArrayList();
			return ((TileController) te).canUseEnergyRecursive( amount, providersToIgnore );
		}

		return false;
	}

	@Override
	public void updateSetting(IConfigEnum newValue)
	{
		// A blocking-mode change only updates the field read by shouldPushInto; a crafting-mode
		// change also replaces the CraftingManager.
		if ( newValue instanceof InterfaceBlockingMode )
			blockingMode = (InterfaceBlockingMode) newValue;
		else if ( newValue instanceof InterfaceCraftingMode )
		{
			craftingMode = (InterfaceCraftingMode) newValue;
			craftingManager = new CraftingManager( getGrid() == null ? "NULL" : getGrid().getName(), this );
		}
	}

	@Override
	public IConfigManager getConfigManager()
	{
		return cm;
	}

	@Override
	public void provideCrafting(ICraftingTracker tc)
	{
		for (int x = 0; x < Crafting.func_70302_i_(); x++)
		{
			ItemStack s = Crafting.func_70301_a( x );
			if ( s != null )
			{
				// Each non-null Crafting slot holding an assembler pattern is offered to the
				// tracker; other items there are skipped.
				if ( Util.isAssemblerPattern( s ) )
					tc.addCraftingOption( this, Util.getAssemblerPattern( s ) );
			}
		}
	}
}

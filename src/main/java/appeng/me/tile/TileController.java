/*
 * configureController takes the nodes of a grid scan, binds each to a new GridReference, and sorts
 * them into machines and public power storages. Each server tick, updateTileEntity sums the
 * machines' drain and pays it from the controller's buffer and then the storages. It tells TileME
 * members when power changes, runs the crafting queues while powered, and after item changes posts
 * a storage event and refreshes terminals and viewers. Cells and patterns are caches that many
 * calls set to null; getCellArray and getPatterns rebuild them from the members on next use. The
 * client receives only the status text and the part list, through the tile packet.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.TileRef;
import appeng.api.events.GridPatternUpdateEvent;
import appeng.api.events.GridStorageUpdateEvent;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.ICraftingTracker;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IMEPowerStorage;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.tiles.ITilePushable;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.ICraftingPatternMAC;
import appeng.api.me.util.IGridCache;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.api.me.util.ITileCraftingProvider;
import appeng.api.networkevents.MENetworkEvent;
import appeng.api.networkevents.MENetworkEventSubscribe;
import appeng.api.networkevents.MENetworkPowerStorage;
import appeng.api.networkevents.MENetworkStorageEvent;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.grid.GridEnumeration;
import appeng.common.network.IAppEngNetworkTile;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IPowerSharing;
import appeng.me.GridReference;
import appeng.me.MEInventoryHandler;
import appeng.me.MEInventoryNetwork;
import appeng.me.basetiles.TileME;
import appeng.me.basetiles.TilePoweredBase;
import appeng.me.crafting.Crafting;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.CraftingInventory;
import appeng.me.crafting.ExternalCraftRequest;
import appeng.me.crafting.MultiPushCraftRequest;
import appeng.me.crafting.MultiPushTask;
import appeng.me.crafting.PushCraftRequest;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * The centre of a grid: it holds the members GridEnumeration found, pays their power each tick,
 * combines their cells into one inventory, collects their patterns and runs the crafting queues.
 */
public class TileController extends TilePoweredBase implements IGridInterface, IGridTileEntity, ICraftingTracker, IAppEngNetworkTile
{

	/**
	 * Shared by all controllers; each new controller takes the next number when constructed, so
	 * indices and "Grid" names differ among controllers made in one run.
	 */
	static int nextGridIndex = 1;

	int gridIndex = nextGridIndex++;
	/**
	 * Set when configureController gets an empty node list; while set, the grid is never powered
	 * and getMsg reports a conflict.
	 */
	boolean conflict = false;
	/**
	 * The last power result; members are told only when it changes.
	 */
	boolean powered = false;
	int ticks = 0;
	/**
	 * Moving average of per-tick drain plus signalled transfers, shown by getMsg.
	 */
	float powerUsage = 0;
	/**
	 * Energy reported by signalEnergyTransfer since the last tick; it is folded into powerUsage
	 * and cleared each tick.
	 */
	float signalled = 0;
	/**
	 * Set by notifyAddItems and notifyExtractItems and handled once per tick, so many changes
	 * within one tick produce one storage event.
	 */
	boolean itemsChanged = false;

	/**
	 * Replaced on every configureController; storageUpdate and patternUpdate compare events to it
	 * by identity, so events that carry an earlier reference are ignored.
	 */
	GridReference ref;
	List<IGridTileEntity> members = new ArrayList<IGridTileEntity>();
	/**
	 * Machine lookups that throw AppEngTileMissingException are skipped in every loop here.
	 */
	List<TileRef<IGridMachine>> machines = new ArrayList<TileRef<IGridMachine>>();
	/**
	 * Only public power storages; useMEEnergy and getAvailablePower use them in list order.
	 */
	List<TileRef<IMEPowerStorage>> storages = new ArrayList<TileRef<IMEPowerStorage>>();
	// the storages that still take power: a full one leaves until it asks again.
	List<TileRef<IMEPowerStorage>> requesters = new ArrayList<TileRef<IMEPowerStorage>>();
	/**
	 * Created by getCaches on first use and kept across reconfigurations, where each cache is
	 * reset with the new reference.
	 */
	IGridCache[] caches;

	/**
	 * Null means stale; getPatterns refills it by asking each crafting provider, and the providers
	 * call back into addCraftingOption.
	 */
	HashSet<ICraftingPattern> patterns;
	/**
	 * Null means stale; once the cells are gathered it points at network.
	 */
	MEInventoryNetwork cells;
	// the one inventory the grid hands out; its cells are gathered again while cells is null.
	MEInventoryNetwork network;
	/**
	 * Handlers gathered at the last rebuild, reused by getFullCellArray.
	 */
	List<IMEInventoryHandler> cellList;

	/**
	 * Worked through on each powered tick in order; unfinished requests go to the back.
	 */
	LinkedList<CraftRequest> craftingQueue = new LinkedList<CraftRequest>();
	/**
	 * Requests met by items arriving from outside, counted down as matching items come in;
	 * finished ones are pruned after each crafting pass.
	 */
	LinkedList<CraftRequest> waitingQueue = new LinkedList<CraftRequest>();
	/**
	 * Set only when a request is made with showInMonitor.
	 */
	public CraftRequest lastCraftingRequest;

	/**
	 * Players whose open containers are refreshed after crafting passes and item changes.
	 */
	List<EntityPlayer> viewers = new ArrayList<EntityPlayer>();

	// what the client shows, filled from the tile packet.
	String msg = "";
	/**
	 * The client's copy of getParts, filled from the tile packet.
	 */
	List<ItemStack> parts = new ArrayList<ItemStack>();

	public TileController()
	{
		// The controller's own buffer; useMEEnergy tops it up from the storages when it is short.
		maxStoredPower = 1000;
		updatesOnPower = false;
	}

	/**
	 * Rebuilds membership from a scan. An empty list marks a conflict. Every member gets the new
	 * reference; TileME members are marked ready and given the current power state; each public
	 * storage starts out as a requester. Cells and patterns are cleared and every cache is reset,
	 * so the next use rebuilds them against the new membership.
	 */
	public void configureController(List<GridEnumeration.NetworkNode> list)
	{
		conflict = list.isEmpty();
		ref = new GridReference( this );
		members.clear();
		machines.clear();
		storages.clear();
		// requesters is cleared as well, so a storage no longer on the grid is not fed.
		requesters.clear();

		for (GridEnumeration.NetworkNode nn : list)
		{
			IGridTileEntity te = nn.getTile();
			members.add( te );
			te.setGrid( ref );
			if ( te instanceof IGridMachine )
				machines.add( new TileRef<IGridMachine>( (TileEntity) te ) );
			if ( te instanceof IMEPowerStorage && ((IMEPowerStorage) te).isPublicPowerStorage() )
			{
				storages.add( new TileRef<IMEPowerStorage>( (TileEntity) te ) );
				// Each public storage gets its own TileRef in requesters, so that list can grow
				// through postEvent without touching storages.
				requesters.add( new TileRef<IMEPowerStorage>( (TileEntity) te ) );
			}
			if ( te instanceof TileME )
			{
				((TileME) te).setNetworkReady( true );
				((TileME) te).setPowerStatus( powered );
			}
		}

		// Cleared rather than rebuilt here; getCellArray and getPatterns gather them on first use.
		cells = null;
		patterns = null;
		for (IGridCache c : getCaches())
			c.reset( ref );
		markForUpdate();
	}

	IGridCache[] getCaches()
	{
		// Created once; later calls and reconfigurations reuse the same array.
		if ( caches == null )
			caches = AppEng.getApiInstance().getGridCacheRegistry().createCacheInstance();
		return caches;
	}

	@Override
	public IGridCache getCacheByID(int id)
	{
		// id indexes the registry's array directly, so an id outside it throws.
		return getCaches()[id];
	}

	@Override
	public List<TileRef<IGridMachine>> getMachines()
	{
		return machines;
	}

	@Override
	protected List<TileRef<IMEPowerStorage>> getPowerRequesters()
	{
		// The live list is returned, not a copy, so storages that postEvent adds are seen here.
		return requesters;
	}

	@Override
	public void updateTileEntity()
	{
		// Server only; the client depends on the tile packet.
		if ( Platform.isClient() )
			return;

		super.updateTileEntity();

		float drain = 0;
		// A missing machine adds nothing to the drain.
		for (TileRef<IGridMachine> m : machines)
		{
			try
			{
				drain += m.getTile().getPowerDrainPerTick();
			}
			catch (AppEngTileMissingException e)
			{
			}
		}

		// the average moves a tenth of the way toward this tick's use.
		powerUsage = powerUsage * 0.9f + (drain + signalled) * 0.1f;
		// Example: an average of 10 and a tick using 20 give 9 + 2 = 11. signalled is then
		// cleared, so the next tick counts only new transfers.
		signalled = 0;

		// A conflict skips payment entirely; otherwise the tick is powered only if useMEEnergy can
		// pay the whole drain, since it spends all or nothing.
		boolean nowPowered = !conflict && useMEEnergy( drain, "network" );
		// Members are updated only on a change, not every tick.
		if ( nowPowered != powered )
		{
			powered = nowPowered;
			for (IGridTileEntity te : members)
				if ( te instanceof TileME )
					((TileME) te).setPowerStatus( powered );
		}

		// An unpowered grid leaves its queues untouched until power returns.
		if ( powered )
			processCrafting();

		// Handled once per tick, however many adds or extracts set the flag.
		if ( itemsChanged )
		{
			itemsChanged = false;
			// getCellArray gathers the cells first if they were cleared.
			postEvent( new MENetworkStorageEvent( getCellArray().getAvailableItems() ) );
			for (IGridTileEntity te : members)
				if ( te instanceof TileTerminal || te instanceof TileWireless )
					((TileME) te).triggerContainerUpdate();
			updateViewers();
		}

		// the controller's screen is brought up to date every second.
		if ( ++ticks % 20 == 0 )
		{
			triggerContainerUpdate();
		}
	}

	// a change of the cells or patterns on this grid is read again at once (handed on by MEGridEvents).
	public void storageUpdate(GridStorageUpdateEvent e)
	{
		// Identity check: an event for another grid, or for this grid's earlier reference, is
		// ignored.
		if ( e.grid == ref )
		{
			cells = null;
			getCellArray();
		}
	}

	public void patternUpdate(GridPatternUpdateEvent e)
	{
		// Unlike cells, patterns stay null until next use.
		if ( e.grid == ref )
			patterns = null;
	}

	/**
	 * One pass over the crafting queue. Zero-amount requests are dropped. Invalid ones are also
	 * removed from their parent's prerequisites. The rest try to craft, using the pattern for
	 * their item when they need one. The item snapshot in all is taken once for the whole pass.
	 */
	void processCrafting()
	{
		// With both queues empty, the item list is not fetched at all.
		if ( craftingQueue.isEmpty() && waitingQueue.isEmpty() )
			return;

		IMEInventoryHandler inv = getCellArray();
		ItemList all = (ItemList) inv.getAvailableItems();
		// n is fixed first, so requests re-added at the back, and requests a Craft adds, wait for
		// the next tick.
		int n = craftingQueue.size();
		for (int x = 0; x < n; x++)
		{
			CraftRequest cr = craftingQueue.poll();
			if ( cr.getAmount() <= 0 )
				continue;

			if ( !cr.isValid( this ) )
			{
				if ( cr.parent != null )
					cr.parent.Prereqs.remove( cr );
				continue;
			}

			// A request that cannot try this tick keeps its amount and goes back to the queue.
			if ( cr.canTry() )
				cr.Craft( this, cr.requirePattern() ? getPatternFor( cr.getRequest() ) : null, inv, all, craftingQueue, waitingQueue );
			if ( cr.getAmount() > 0 )
				craftingQueue.add( cr );
		}

		// Finished waiting requests are pruned after the pass.
		Iterator<CraftRequest> i = waitingQueue.iterator();
		while (i.hasNext())
			if ( i.next().getAmount() <= 0 )
				i.remove();
		// Viewers are refreshed after every pass that had anything queued.
		updateViewers();
	}

	void updateViewers()
	{
		// Players whose open container is not an AppEngContainer are skipped but stay listed.
		for (EntityPlayer p : viewers)
			if ( p.field_71070_bA instanceof AppEngContainer )
				((AppEngContainer) p.field_71070_bA).triggerUpdate();
	}

	HashSet<ICraftingPattern> getPatterns()
	{
		if ( patterns == null )
		{
			// The set must exist before the loop, because providers fill it by calling
			// addCraftingOption.
			patterns = new HashSet<ICraftingPattern>();
			for (IGridTileEntity te : members)
				if ( te instanceof ITileCraftingProvider )
					((ITileCraftingProvider) te).provideCrafting( this );
		}
		return patterns;
	}

	@Override
	public void addCraftingOption(ITileCraftingProvider provider, ICraftingPattern pattern)
	{
		// Expects patterns to be non-null, as it is during the rebuild in getPatterns. A MAC
		// pattern also records this provider.
		if ( pattern == null )
			return;
		if ( pattern instanceof ICraftingPatternMAC )
			((ICraftingPatternMAC) pattern).addProviders( provider );
		patterns.add( pattern );
	}

	/**
	 * Collects every handler of each cell container; a container that is also a priority tile
	 * stamps its priority on each handler first.
	 */
	List<IMEInventoryHandler> getCells()
	{
		List<IMEInventoryHandler> out = new ArrayList<IMEInventoryHandler>();
		for (IGridTileEntity te : members)
			if ( te instanceof ICellContainer )
				for (IMEInventoryHandler h : ((ICellContainer) te).getCellArray())
				{
					if ( te instanceof IPriorityTile )
						h.setPriority( ((IPriorityTile) te).getPriority() );
					out.add( h );
				}
		return out;
	}

	@Override
	public IMEInventoryHandler getCellArray()
	{
		// network is created once and kept; a rebuild only gives it a new cell list, so anyone
		// holding it sees the new cells.
		if ( cells == null )
		{
			// a grid reached again while it gathers, through a storage bus on another grid's
			// interface, gets the network it is filling.
			if ( network == null )
				network = (MEInventoryNetwork) MEInventoryNetwork.getMEInventoryNetwork( new ArrayList<IMEInventoryHandler>(), this, new ItemList() );
			// Set before gathering, so a nested getCellArray sees cells non-null and returns
			// network at once instead of gathering again.
			cells = network;
			cellList = getCells();
			network.setCells( cellList );
		}
		return network;
	}

	@Override
	public IMEInventoryHandler getCraftableArray()
	{
		// Built fresh on every call from the current patterns.
		return new MEInventoryHandler( new CraftingInventory( this, getPatterns() ) );
	}

	@Override
	public IMEInventoryHandler getFullCellArray()
	{
		// Makes sure cellList is current before copying it; the copy plus the craftable handler
		// form a new network on each call, leaving the shared one unchanged.
		getCellArray();
		List<IMEInventoryHandler> all = new ArrayList<IMEInventoryHandler>( cellList );
		all.add( getCraftableArray() );
		return MEInventoryNetwork.getMEInventoryNetwork( all, this, new ItemList() );
	}

	@Override
	public ICraftingPattern getPatternFor(ItemStack req)
	{
		return Crafting.findRecipe( getPatterns(), req );
	}

	public ItemStack getCraftAmount(ItemStack is)
	{
		ICraftingPattern p = getPatternFor( is );
		// With no pattern, null is returned, not the requested stack.
		if ( p == null )
			return null;

		// rounded up to whole pattern results: 5 wanted of a pattern making 4 gives 8.
		int per = p.getOutput().field_77994_a;
		ItemStack out = is.func_77946_l();
		out.field_77994_a = (is.field_77994_a + per - 1) / per * per;
		return out;
	}

	@Override
	public CraftRequest craftingRequest(ItemStack what)
	{
		return craftingRequest( what, false, true );
	}

	/**
	 * With no pattern, the item is only waited for. A MAC pattern that no crafting grid here can
	 * make, but that has providers, becomes a push job plus a waiting request that depends on it.
	 * Anything else is queued as a plain request. showInMonitor makes the returned request the
	 * monitored one.
	 */
	@Override
	public CraftRequest craftingRequest(ItemStack what, boolean showInMonitor, boolean recursive)
	{
		ICraftingPattern p = getPatternFor( what );
		if ( p == null )
			return waitingRequest( what );

		CraftRequest cr;
		if ( p instanceof ICraftingPatternMAC && !((ICraftingPatternMAC) p).isCraftable( field_70331_k ) && !((ICraftingPatternMAC) p).getProviders().isEmpty() )
		{
			// a pattern no crafting grid can make is pushed into the machines of its providers,
			// and the result is waited for.
			int crafts = (what.field_77994_a + p.getOutput().field_77994_a - 1) / p.getOutput().field_77994_a;
			List<MultiPushTask> tasks = new ArrayList<MultiPushTask>();
			int total = 0;
			for (ItemStack r : p.getRequirements())
			{
				IAEItemStack per = AEItemStack.create( r );
				IAEItemStack full = per.copy();
				// Each requirement is scaled by the craft count: 2 per craft over 3 crafts pushes
				// 6.
				full.setStackSize( per.getStackSize() * crafts );
				tasks.add( new MultiPushTask( per, full ) );
				total += full.getStackSize();
			}
			ItemStack job = what.func_77946_l();
			// The job size is the total of all requirement items, not the wanted output:
			// requirements of 6 and 3 give 9.
			job.field_77994_a = total;
			MultiPushCraftRequest push = new MultiPushCraftRequest( getName(), job, tasks.toArray( new MultiPushTask[tasks.size()] ),
					new ArrayList<ITileCraftingProvider>( ((ICraftingPatternMAC) p).getProviders() ), recursive );
			craftingQueue.add( push );
			// The caller gets the waiting request, linked to the push through requestedPreReqs,
			// and it counts down as the output arrives.
			cr = waitingRequest( what );
			cr.requestedPreReqs( push );
		}
		else
		{
			cr = new CraftRequest( getName(), what );
			cr.recursive = recursive;
			craftingQueue.add( cr );
		}

		if ( showInMonitor )
			lastCraftingRequest = cr;
		return cr;
	}

	@Override
	public CraftRequest waitingRequest(ItemStack what)
	{
		// Counted down only by notifyAddItems or resetWaitingQueue; it is never crafted here.
		CraftRequest cr = new ExternalCraftRequest( getName(), what );
		waitingQueue.add( cr );
		return cr;
	}

	@Override
	public CraftRequest pushRequest(ItemStack willAdd, ITilePushable out, boolean allowcraft)
	{
		return pushRequest( getName(), willAdd, out, allowcraft, false );
	}

	public CraftRequest pushRequest(String id, ItemStack willAdd, ITilePushable out, boolean allowcraft)
	{
		return pushRequest( id, willAdd, out, allowcraft, false );
	}

	public CraftRequest pushRequest(String id, ItemStack willAdd, ITilePushable out, boolean allowcraft, boolean showInMonitor)
	{
		// Queued like any other request; its id is the grid name unless the caller passes another.
		CraftRequest cr = new PushCraftRequest( id, willAdd, out, allowcraft );
		craftingQueue.add( cr );
		if ( showInMonitor )
			lastCraftingRequest = cr;
		return cr;
	}

	@Override
	public void craftGui(EntityPlayerMP pmp, IGridTileEntity gte, ItemStack s)
	{
		// Queued as the monitored, recursive request before the crafting screen opens at the
		// requesting tile's position.
		craftingRequest( s, true, true );
		TileEntity te = (TileEntity) gte;
		Platform.openGui( pmp, AppEngGuiHandler.GUI_CRAFTING, te.field_70331_k, te.field_70329_l, te.field_70330_m, te.field_70327_n );
	}

	@Override
	public void resetWaitingQueue()
	{
		// Cells are rebuilt first so the counts reflect current storage. Each request is then
		// counted against the whole stored amount of its item, one markCrafted per item, until it
		// reaches zero.
		cells = null;
		// items already stored count for the requests waiting on them.
		for (CraftRequest cr : waitingQueue)
			for (long n = getCellArray().countOfItemType( cr.req ); n > 0 && cr.getAmount() > 0; n--)
				cr.markCrafted();
	}

	@Override
	public void requestUpdate(IGridTileEntity te)
	{
		// Any member asking for an update drops both caches; only a powered grid restocks an
		// interface.
		patterns = null;
		cells = null;
		if ( te instanceof TileInterfaceBase && powered )
			stockInterface( (TileInterfaceBase) te );
	}

	// fills each slot of the interface up to the amount its export slot names, from the network;
	// anything else in the slot goes back. What the network lacks is crafted.
	void stockInterface(TileInterfaceBase ti)
	{
		IMEInventoryHandler inv = getCellArray();
		for (int x = 0; x < ti.Exports.func_70302_i_(); x++)
		{
			ItemStack want = ti.Exports.func_70301_a( x );
			ItemStack has = ti.func_70301_a( x );
			int n = has == null ? 0 : has.field_77994_a;
			boolean same = want != null && Platform.isSameItem( want, has );
			// Example: the export slot names 16 and the slot holds 20 of that item, so extra is 4
			// and goes back. A different item in the slot counts wholly as extra.
			int extra = same ? n - want.field_77994_a : n;
			if ( extra > 0 )
			{
				ItemStack back = has.func_77946_l();
				back.field_77994_a = extra;
				ItemStack left = Platform.addItems( inv, back );
				// Only what the network accepted leaves the slot: 4 offered with 1 left over keeps
				// 17.
				n -= extra - (left == null ? 0 : left.field_77994_a);
				has.field_77994_a = n;
				ti.func_70299_a( x, n > 0 ? has : null );
			}

			// Refilled only when the slot is empty or holds the wanted item, so a different item
			// that could not be returned blocks the refill.
			if ( want != null && (n == 0 || same) && n < want.field_77994_a )
			{
				ItemStack need = want.func_77946_l();
				need.field_77994_a = want.field_77994_a - n;
				ItemStack got = Platform.extractItems( inv, need );
				if ( got != null )
				{
					// got holds only the extracted part, so n is added for the slot's new size.
					// need shrinks by what was extracted: wanting 16 with 10 present asks 6, gets
					// 4, and leaves 2 to craft.
					got.field_77994_a += n;
					ti.func_70299_a( x, got );
					need.field_77994_a -= got.field_77994_a - n;
				}
				if ( need.field_77994_a > 0 )
					ti.requestCrafting( need );
			}
		}
		ti.reqUpdate = false;
		ti.loopsSinceUpdate = 0;
	}

	@Override
	public void notifyAddItems(IAEItemStack is)
	{
		itemsChanged = true;
		long n = is.getStackSize();
		ItemStack what = is.getItemStack();
		// Each added item credits one unit to matching waiting requests in queue order until the
		// added count runs out: 5 added against requests of 3 and 4 leaves 0 and 2.
		for (CraftRequest cr : waitingQueue)
			while (n > 0 && cr.getAmount() > 0 && Platform.isSameItem( cr.getRequest(), what ))
			{
				cr.markCrafted();
				n--;
			}
	}

	@Override
	public void notifyExtractItems(IAEItemStack is)
	{
		// Extraction only marks the change; waiting requests are not touched.
		itemsChanged = true;
	}

	@Override
	public MENetworkEvent postEvent(MENetworkEvent ev)
	{
		if ( ev instanceof MENetworkPowerStorage )
		{
			// a cell that starts to fill or empty takes part in sharing again.
			TileEntity te = (TileEntity) ((MENetworkPowerStorage) ev).storage;
			boolean known = false;
			// Missing tiles in the list are skipped; the storage is added only if no live entry
			// already refers to it.
			for (TileRef<IMEPowerStorage> r : requesters)
			{
				try
				{
					known |= r.getTile() == te;
				}
				catch (AppEngTileMissingException e)
				{
				}
			}
			if ( !known )
				requesters.add( new TileRef<IMEPowerStorage>( te ) );
		}

		// Delivered by reflection: on each machine, every public method marked
		// MENetworkEventSubscribe with one parameter the event fits is invoked. A failure stops
		// delivery to that machine only.
		for (TileRef<IGridMachine> m : machines)
		{
			try
			{
				Object t = m.getTile();
				for (Method meth : t.getClass().getMethods())
					if ( meth.isAnnotationPresent( MENetworkEventSubscribe.class ) && meth.getParameterTypes().length == 1
							&& meth.getParameterTypes()[0].isInstance( ev ) )
						meth.invoke( t, ev );
			}
			catch (Exception e)
			{
			}
		}
		return ev;
	}

	@Override
	public boolean useMEEnergy(float amt, String for_what)
	{
		// With power not required in the configuration, every request succeeds without touching
		// stored power.
		if ( !AppEngConfiguration.requirePower )
			return true;

		// Scaled before the check, so storages are drained in multiplied units.
		amt *= AppEngConfiguration.powerUsageMultiplier;
		// Storages are asked only for the shortfall, in list order, stopping once it is covered.
		// Power drained stays in storedPower even if the total still falls short; in that case
		// nothing is spent and false is returned.
		if ( storedPower < amt )
			for (TileRef<IMEPowerStorage> r : storages)
			{
				try
				{
					storedPower += r.getTile().drainMEPower( amt - storedPower );
				}
				catch (AppEngTileMissingException e)
				{
				}
				if ( storedPower >= amt )
					break;
			}

		if ( storedPower >= amt )
		{
			storedPower -= amt;
			return true;
		}
		return false;
	}

	@Override
	public void refundMEEnergy(float amt, String for_what)
	{
		// Refunds go through addPowerToNetwork rather than straight into storedPower.
		addPowerToNetwork( amt, false );
	}

	@Override
	public double getAvailablePower()
	{
		// Own buffer plus every public storage; missing ones count as zero.
		double p = storedPower;
		for (TileRef<IMEPowerStorage> r : storages)
		{
			try
			{
				p += r.getTile().getMECurrentPower();
			}
			catch (AppEngTileMissingException e)
			{
			}
		}
		return p;
	}

	@Override
	public float canUsePower(float powerRequired)
	{
		return (float) Math.min( powerRequired, getAvailablePower() );
	}

	@Override
	public int usePowerForAddition(int items, int multipler)
	{
		// Tries the full amount first. If that fails, it pays for as many items as the available
		// power covers: 10 items at multiplier 2 with 12 power and a usage multiplier of 1 give
		// floor(12 / 2 / 1) = 6.
		if ( !AppEngConfiguration.requirePower )
			return items;
		if ( useMEEnergy( items * multipler, "addItems" ) )
			return items;

		// only as many items as the power pays for.
		int afford = (int) Math.min( items, Math.floor( getAvailablePower() / multipler / AppEngConfiguration.powerUsageMultiplier ) );
		// Zero when not even one item can be afforded.
		return afford > 0 && useMEEnergy( afford * multipler, "addItems" ) ? afford : 0;
	}

	public boolean useMEEnergyRecursive(float amt, List<Object> ignore)
	{
		// ignore carries visited objects across sharers, so a loop of grids returns false instead
		// of recursing forever. This grid pays if it can; otherwise each IPowerSharing member not
		// yet visited is asked for the amount rounded up.
		if ( ignore.contains( this ) )
			return false;
		ignore.add( this );
		if ( useMEEnergy( amt, "shared" ) )
			return true;
		for (IGridTileEntity te : members)
			if ( te instanceof IPowerSharing && !ignore.contains( te ) && ((IPowerSharing) te).useEnergy( (int) Math.ceil( amt ), ignore ) )
				return true;
		return false;
	}

	public boolean canUseEnergyRecursive(float amt, List<Object> ignore)
	{
		if ( ignore.contains( this ) )
			return false;
		ignore.add( this );
		// Checks availability without spending; when power is not required the answer is true.
		if ( !AppEngConfiguration.requirePower || getAvailablePower() >= amt )
			return true;
		for (IGridTileEntity te : members)
			if ( te instanceof IPowerSharing && !ignore.contains( te ) && ((IPowerSharing) te).canUseEnergy( (int) Math.ceil( amt ), ignore ) )
				return true;
		return false;
	}

	@Override
	public double drainMEPower(double amt)
	{
		// Drains only the controller's own buffer, never its storages.
		double drained = Math.min( amt, storedPower );
		storedPower -= drained;
		return drained;
	}

	@Override
	public boolean isPublicPowerStorage()
	{
		// Because this is false, configureController never puts a controller among storages or
		// requesters.
		return false;
	}

	@Override
	protected int getMaxStoredPower()
	{
		return (int) maxStoredPower;
	}

	@Override
	public void signalEnergyTransfer(IGridTileEntity from, IGridTileEntity to, float amt)
	{
		// Only accumulated here; the next tick folds it into powerUsage.
		signalled += amt;
	}

	@Override
	public float getPowerUsageAvg()
	{
		return powerUsage;
	}

	@Override
	public void triggerPowerUpdate()
	{
		// A power change drops the cell cache, so the next getCellArray gathers again.
		cells = null;
	}

	@Override
	public void addViewingPlayer(EntityPlayer p)
	{
		// A player is listed once, however often they open a screen.
		if ( !viewers.contains( p ) )
			viewers.add( p );
	}

	@Override
	public void rmvViewingPlayer(EntityPlayer p)
	{
		viewers.remove( p );
	}

	@Override
	public void addCraftingPlayer(EntityPlayer p)
	{
		// Crafting players are treated as plain viewers.
		addViewingPlayer( p );
	}

	@Override
	public void rmvCraftingPlayer(EntityPlayer p)
	{
		rmvViewingPlayer( p );
	}

	@Override
	public TileEntity getController()
	{
		return this;
	}

	@Override
	public int getGridIndex()
	{
		return gridIndex;
	}

	@Override
	public String getName()
	{
		return "Grid" + gridIndex;
	}

	public String getMsg()
	{
		// The client returns the text from the packet. On the server, a conflict takes precedence
		// over the power state, and usage is rounded to one decimal: 12.345 shows as 12.3.
		if ( Platform.isClient() )
			return msg;
		if ( conflict )
			return " - {Controller Conflict}";
		if ( !powered )
			return " - {Offline}\n{Power is low}\n{Energy Stored}: " + (int) getAvailablePower() + " AE";
		return " - {Online}\n{Energy Used}: " + Math.round( powerUsage * 10 ) / 10.0 + " AE/t\n{Energy Stored}: " + (int) getAvailablePower() + " AE";
	}

	public Collection<? extends ItemStack> getParts()
	{
		if ( Platform.isClient() )
			return parts;

		List<ItemStack> out = new ArrayList<ItemStack>();
		// Each member adds a one-item stack of the block and metadata at its position through
		// sumItemToList.
		for (IGridTileEntity te : members)
		{
			TileEntity t = (TileEntity) te;
			Platform.sumItemToList( out, new ItemStack( t.field_70331_k.func_72798_a( t.field_70329_l, t.field_70330_m, t.field_70327_n ), 1,
					t.field_70331_k.func_72805_g( t.field_70329_l, t.field_70330_m, t.field_70327_n ) ) );
		}
		return out;
	}

	@Override
	public void openGui(EntityPlayer p)
	{
		Platform.openGui( p, AppEngGuiHandler.GUI_CONTROLLER, field_70331_k, field_70329_l, field_70330_m, field_70327_n );
	}

	@Override
	public boolean syncStyle(SyncTime st)
	{
		return st == SyncTime.GUI;
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		// Layout: UTF status text, part count, then for each part a short item ID, short damage
		// and int count; handleTilePacket reads them in the same order.
		data.writeUTF( getMsg() );
		Collection<? extends ItemStack> p = getParts();
		data.writeInt( p.size() );
		for (ItemStack is : p)
		{
			// ID and damage travel as shorts, so values outside short range do not arrive intact.
			data.writeShort( is.field_77993_c );
			data.writeShort( is.func_77960_j() );
			data.writeInt( is.field_77994_a );
		}
	}

	@Override
	public boolean handleTilePacket(DataInputStream stream) throws IOException
	{
		msg = stream.readUTF();
		// The part list is replaced wholesale on each packet.
		parts = new ArrayList<ItemStack>();
		for (int x = stream.readInt(); x > 0; x--)
		{
			// Built with size 1, then given the sent count.
			ItemStack is = new ItemStack( stream.readShort(), 1, stream.readShort() );
			is.field_77994_a = stream.readInt();
			parts.add( is );
		}
		return false;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return AppEngTextureRegistry.Blocks.BlockController.get();
	}

}

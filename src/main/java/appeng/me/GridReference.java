/*
 * Wraps a reference to the network controller tile so that the rest of the mod can call grid
 * operations without handling a missing or wrong-typed tile. Each interface method resolves the
 * controller through the inherited getTile() and forwards the call unchanged. If that lookup
 * throws AppEngTileMissingException or ClassCastException, the method swallows it and returns a
 * neutral result such as 0, false, null, "NULL" or the unchanged event. Callers therefore tell a
 * dead reference only by those neutral results or by isValid().
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.ITilePushable;
import appeng.api.me.util.ICraftRequest;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.IGridCache;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.api.networkevents.MENetworkEvent;
import appeng.me.tile.TileController;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Callers that need to know whether the controller is still there must check isValid() or a null
 * from getController(), because the forwarding methods never raise an error.
 */
public class GridReference extends TileRef<TileController> implements IGridInterface
{

	/**
	 * Captured once at construction from the tile passed in and never updated afterwards.
	 */
	World world;

	@Override
	public int getGridIndex() 
	{ 
		// Both exceptions from getTile() fall through to the shared return below, so a missing
		// controller reports index 0.
		try
		{
			return getTile().getGridIndex(); 
		} catch (ClassCastException e)
		{
		} catch (AppEngTileMissingException e)
		{
		}
		return 0; 
	}

	@Override
	public float getPowerUsageAvg() 
	{
		try
		{
			return getTile().getPowerUsageAvg();
		}
		catch (AppEngTileMissingException e)
		{
		}
		catch (ClassCastException e)
		{
		}
		return 0;
	}

	@Override
	public boolean isValid()
	{
		try
		{
			// A null tile fails the instanceof test, so a reference that resolves to nothing also
			// counts as invalid.
			return getTile() instanceof TileController;
		}
		catch (AppEngTileMissingException e)
		{
		}
		catch (ClassCastException e)
		{
		}
		return false;
	}

	public GridReference(IGridTileEntity gte) 
	{
		// The cast needs gte to be a TileEntity; any other implementation throws
		// ClassCastException here, outside the catch blocks that the other methods use.
		super((TileEntity)gte);
		world = ((TileEntity) gte).field_70331_k;
	}

	@Override
	public void resetWaitingQueue()
	{
		try
		{
			getTile().resetWaitingQueue();
		}
		catch (AppEngTileMissingException e)
		{
		}
		catch (ClassCastException e)
		{
		}

	}

	@Override
	public ICraftRequest craftingRequest(ItemStack what) throws AppEngTileMissingException
	{
		// Even though the signature declares AppEngTileMissingException, it is caught here, so
		// callers get null rather than the exception.
		try
		{
			return getTile().craftingRequest(what);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
		return null;
	}

	@Override
	public ICraftRequest craftingRequest(ItemStack what, boolean showInMonitor, boolean recursive) throws AppEngTileMissingException
	{
		try
		{
			return getTile().craftingRequest(what, showInMonitor, recursive);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
		return null;
	}

	@Override
	public void craftGui(EntityPlayerMP pmp, IGridTileEntity gte, ItemStack s) throws AppEngTileMissingException
	{
		try
		{
			getTile().craftGui(pmp, gte, s);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public void requestUpdate(IGridTileEntity te)
	{
		try
		{
			getTile().requestUpdate(te);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public boolean useMEEnergy(float amt, String for_what)
	{
		try
		{
			// Without a controller the energy request counts as refused, so callers that branch on
			// false skip the powered action.
			return getTile().useMEEnergy(amt, for_what);
		}
		catch (ClassCastException e)
		{
			return false;
		}
		catch (AppEngTileMissingException e)
		{
			return false;
		}
	}

	@Override
	public void refundMEEnergy(float amt, String for_what)
	{
		try
		{
			getTile().refundMEEnergy(amt, for_what);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public int usePowerForAddition(int items, int multipler) 
	{
		try
		{
			// A missing controller yields 0 from this method.
			return getTile().usePowerForAddition(items,multipler);
		}
		catch (ClassCastException e)
		{
			return 0;
		}
		catch (AppEngTileMissingException e)
		{
			return 0;
		}
	}

	@Override
	public IMEInventoryHandler getFullCellArray()
	{
		try
		{
			return getTile().getFullCellArray();
		}
		catch (ClassCastException e)
		{
			return null;
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public IMEInventoryHandler getCellArray()
	{
		try
		{
			return getTile().getCellArray();
		}
		catch (ClassCastException e)
		{
			return null;
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public IMEInventoryHandler getCraftableArray()
	{
		try
		{
			return getTile().getCraftableArray();
		}
		catch (ClassCastException e)
		{
			return null;
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public void addViewingPlayer(EntityPlayer p)
	{
		try
		{
			getTile().addViewingPlayer(p);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public void rmvViewingPlayer(EntityPlayer p)
	{
		try
		{
			getTile().rmvViewingPlayer(p);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public TileController getController()
	{
		try
		{
			// Returns null on either exception, which makes this the null-safe way to reach the
			// controller directly.
			return getTile();
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException err)
		{
		}
		return null;
	}

	@Override
	public ICraftRequest waitingRequest(ItemStack what)
	{
		try
		{
			return getTile().waitingRequest(what);
		}
		catch (ClassCastException e)
		{
			return null;
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public ICraftRequest pushRequest(ItemStack willAdd, ITilePushable out, boolean allowcraft)
	{
		try
		{
			return getTile().pushRequest(willAdd, out, allowcraft);
		}
		catch (ClassCastException e)
		{
			return null;
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public List<TileRef<IGridMachine>> getMachines()
	{
		try
		{
			return getTile().getMachines();
		}
		catch (ClassCastException e)
		{
			return null;
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public void addCraftingPlayer(EntityPlayer p)
	{
		try
		{
			getTile().addCraftingPlayer(p);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}

	}

	@Override
	public void rmvCraftingPlayer(EntityPlayer p)
	{
		try
		{
			getTile().rmvCraftingPlayer(p);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public ICraftingPattern getPatternFor(ItemStack req)
	{
		try
		{
			return getTile().getPatternFor(req);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
		return null;
	}

	@Override
	public void triggerPowerUpdate()
	{
		try
		{
			getTile().triggerPowerUpdate();
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public void notifyExtractItems(IAEItemStack removed)
	{
		try
		{
			getTile().notifyExtractItems(removed);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public void notifyAddItems(IAEItemStack vo)
	{
		try
		{
			getTile().notifyAddItems(vo);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		// Two references are equal when they resolve to the same controller instance; two
		// references that both fail to resolve compare null == null and are therefore also equal.
		if ( obj instanceof GridReference )
			return getController() ==((GridReference) obj).getController();
		return false;
	}

	@Override
	public String getName()
	{
		try
		{
			return getTile().getName();
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
		// The literal "NULL" marks an unreachable controller, which callers can compare against.
		return "NULL";
	}

	@Override
	public IGridCache getCacheByID(int id)
	{
		try
		{
			return getTile().getCacheByID( id );
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
		return null;
	}

	@Override
	public void signalEnergyTransfer(IGridTileEntity from, IGridTileEntity to, float amt)
	{
		try
		{
			getTile().signalEnergyTransfer(from, to, amt);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
	}

	@Override
	public double getAvailablePower()
	{
		try
		{
			return getTile().getAvailablePower();
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
		return 0;
	}

	@Override
	public MENetworkEvent postEvent(MENetworkEvent ev)
	{
		// The controller is fetched first and posted to separately, so that only getTile()
		// failures are caught; exceptions thrown inside tc.postEvent propagate to the caller.
		TileController tc = null;
		try
		{
			tc = getTile();
		}
		catch (ClassCastException e)
		{
			return ev;
		}
		catch (AppEngTileMissingException e)
		{
			return ev;
		}
		// If the controller is missing or resolves to null, the event comes back untouched, so the
		// caller sees no listener changed it.
		if ( tc != null ) 
			return tc.postEvent(ev);
		return ev;
	}

	@Override
	public float canUsePower(float powerRequired)
	{
		try
		{
			// 0 is returned when no controller is reachable.
			return getTile().canUsePower(powerRequired);
		}
		catch (ClassCastException e)
		{
		}
		catch (AppEngTileMissingException e)
		{
		}
		return 0;
	}
}

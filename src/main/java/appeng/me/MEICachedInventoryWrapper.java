package appeng.me;

import appeng.api.IAEItemStack;
import appeng.interfaces.ISharedTagCompoundCache;
import appeng.util.InventoryAdaptor;
import appeng.me.tile.TileStorageBus;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Like MEIInventoryWrapper, but each slot's converted stack is reused from the bus's per-slot
 * cache, and the bus hears of what the grid adds and takes, so its poll does not report it again.
 */
public class MEICachedInventoryWrapper extends MEIInventoryWrapper
{

	ISharedTagCompoundCache cache;
	TileStorageBus bus;

	public MEICachedInventoryWrapper(TileStorageBus bus, IInventory i, InventoryAdaptor ia)
	{
		super( i, ia );
		this.bus = bus;
		// The bus is both the slot cache and the listener for changes.
		cache = bus;
		cache.checkCacheSetup( i.func_70302_i_() );
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		IAEItemStack left = super.addItems( input );
		if ( input != null )
		{
			IAEItemStack added = input.copy();
			// Only the part that went in is reported: 64 offered with 10 left reports 54. Nothing
			// is reported when none of it fit.
			added.setStackSize( input.getStackSize() - (left == null ? 0 : left.getStackSize()) );
			if ( added.getStackSize() > 0 )
				bus.notifyAddItems( added );
		}
		return left;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		IAEItemStack out = super.extractItems( request );
		// A failed extraction reports nothing.
		if ( out != null )
			bus.notifyExtractItems( out );
		return out;
	}

	@Override
	protected IAEItemStack getSlot(int x, ItemStack is)
	{
		// The slot count is passed on every lookup, so the cache follows an inventory whose size
		// changes.
		cache.checkCacheSetup( inv.func_70302_i_() );
		return cache.getItem( x, is );
	}

}

package appeng.me;

import appeng.api.IAEItemStack;
import appeng.interfaces.ISharedTagCompoundCache;
import appeng.util.InventoryAdaptor;
import appeng.me.tile.TileStorageBus;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Like MEIInventoryWrapper, but each slot's converted stack is reused from the bus's per-slot
 * cache.
 */
public class MEICachedInventoryWrapper extends MEIInventoryWrapper
{

	ISharedTagCompoundCache cache;

	public MEICachedInventoryWrapper(TileStorageBus bus, IInventory i, InventoryAdaptor ia)
	{
		super( i, ia );
		cache = bus;
		cache.checkCacheSetup( i.func_70302_i_() );
	}

	@Override
	protected IAEItemStack getSlot(int x, ItemStack is)
	{
		cache.checkCacheSetup( inv.func_70302_i_() );
		return cache.getItem( x, is );
	}

}

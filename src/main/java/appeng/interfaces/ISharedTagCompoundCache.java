/*
 * A per-slot item cache: checkCacheSetup sizes it, then getItem reads a slot.
 */
package appeng.interfaces;

import appeng.api.IAEItemStack;

import net.minecraft.item.ItemStack;

public interface ISharedTagCompoundCache
{

	void checkCacheSetup(int size);

	IAEItemStack getItem(int slot, ItemStack is);

}

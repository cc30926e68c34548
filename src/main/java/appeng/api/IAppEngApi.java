/*
 * Declares the access point to the mod's registries and helpers, with one getter for each registry
 * or handler, such as the cell, external storage, grid cache and wireless terminal registries.
 * Util finds an instance by reflection and forwards calls to it.
 */
package appeng.api;

import appeng.api.me.items.IMemoryCard;
import appeng.api.me.util.ICraftingPatternMAC;
import appeng.api.movable.IMovableRegistry;

import net.minecraft.item.ItemStack;

public interface IAppEngApi
{

	ILocateableRegistry getLocateableRegistry();

	IWirelessTermRegistry getWirelessRegistry();

	IMovableRegistry getMovableRegistry();

	IGrinderRecipeManager getGrinderRecipeManage();

	ISpecialComparisonRegistry getSpecialComparsonRegistry();

	IMemoryCard getMemoryCardHandler();

	IExternalStorageRegistry getExternalStorageRegistry();

	ICellRegistry getCellRegistry();

	IGridCacheRegistry getGridCacheRegistry();

	// null unless the stack is a blank or encoded assembler pattern.
	ICraftingPatternMAC getAssemblerPattern(ItemStack is);

}

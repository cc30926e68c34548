package appeng.api.me.util;

import appeng.api.IItemList;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/**
 * slot is the slot of the recipe that the returned item is for.
 */
public interface IMEInventoryUtil
{

	// the item for one slot of the recipe, taken from the pool, or null.
	ItemStack extractItemsByRecipe(World w, IRecipe r, ItemStack output, InventoryCrafting ci, ItemStack provided, int slot, IItemList all);

}

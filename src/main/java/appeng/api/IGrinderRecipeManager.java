/*
 * Takes grinder recipes as an input stack, an output stack and a turn count.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

public interface IGrinderRecipeManager
{

	void addRecipe(ItemStack in, ItemStack out, int turns);

}

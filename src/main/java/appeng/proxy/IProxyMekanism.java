/*
 * Declares the single Mekanism hook, which adds a grinding recipe.
 */
package appeng.proxy;

import net.minecraft.item.ItemStack;

public interface IProxyMekanism
{

	void addMaceratorRecipe(ItemStack in, ItemStack out);

}

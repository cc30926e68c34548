/*
 * Declares a provider that reports whether it can handle a given stack.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

public interface IItemComparisonProvider
{

	boolean canHandle(ItemStack is);

}

/*
 * Declares a pattern as one output stack and its list of required stacks.
 */
package appeng.api.me.util;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ICraftingPattern
{

	ItemStack getOutput();

	List<ItemStack> getRequirements();

}

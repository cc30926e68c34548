// Stand-in for Minecraft's WeightedRandomChestContent (game host): a stack that may appear in generated chests.
package net.minecraft.util;

import net.minecraft.item.ItemStack;

public class WeightedRandomChestContent
{

	/**
	 * All arguments are dropped here, and nothing of the stack is kept.
	 */
	public WeightedRandomChestContent(ItemStack is, int min, int max, int weight)
	{
	}

}

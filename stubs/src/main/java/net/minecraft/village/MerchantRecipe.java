// Stand-in for Minecraft's MerchantRecipe (game host): what a villager takes and what it gives.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

public class MerchantRecipe
{

	/**
	 * Both stacks are dropped here, while the game keeps them as the trade.
	 */
	public MerchantRecipe(ItemStack buy, ItemStack sell)
	{
	}

}

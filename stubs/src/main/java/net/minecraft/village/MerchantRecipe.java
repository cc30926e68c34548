// Stand-in for Minecraft's MerchantRecipe (game host): what a villager takes and what it gives.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

public class MerchantRecipe
{

	public final ItemStack field_77403_a;
	public final ItemStack field_77401_c;

	public MerchantRecipe(ItemStack buy, ItemStack sell)
	{
		field_77403_a = buy;
		field_77401_c = sell;
	}

}

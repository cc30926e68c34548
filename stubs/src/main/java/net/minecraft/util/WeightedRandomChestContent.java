// Stand-in for Minecraft's WeightedRandomChestContent (game host): a stack that may appear in generated chests.
package net.minecraft.util;

import net.minecraft.item.ItemStack;

public class WeightedRandomChestContent
{

	public ItemStack field_76297_b;
	public int field_76295_d;
	public int field_76296_e;
	public int field_76292_a;

	public WeightedRandomChestContent(ItemStack is, int min, int max, int weight)
	{
		field_76297_b = is;
		field_76295_d = min;
		field_76296_e = max;
		field_76292_a = weight;
	}

}

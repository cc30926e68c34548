// Stand-in for Minecraft's FurnaceRecipes (game host): smelting results by item id and damage.
package net.minecraft.item.crafting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class FurnaceRecipes
{

	private static final FurnaceRecipes field_77606_a = new FurnaceRecipes();

	private final Map<List<Integer>, ItemStack> metaSmeltingList = new HashMap<List<Integer>, ItemStack>();

	public static FurnaceRecipes func_77602_a()
	{
		return field_77606_a;
	}

	public void addSmelting(int itemID, int metadata, ItemStack output, float experience)
	{
		// Experience is dropped here; Forge also stores it per item and damage.
		metaSmeltingList.put( Arrays.asList( itemID, metadata ), output );
	}

	public Map<List<Integer>, ItemStack> getMetaSmeltingList()
	{
		return metaSmeltingList;
	}

}

// Stand-in for Mekanism's crusher recipe list (Mekanism API).
package mekanism.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class Recipes
{

	public static final Map<ItemStack, ItemStack> crusher = new HashMap<ItemStack, ItemStack>();

}

// Stand-in for IC2's machine recipe lists (IC2 API).
package ic2.api.recipe;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class Recipes
{

	public static final Map<ItemStack, ItemStack> macerator = new HashMap<ItemStack, ItemStack>();
	public static final Map<ItemStack, ItemStack> compressor = new HashMap<ItemStack, ItemStack>();

}

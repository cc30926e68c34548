// Stand-in for BuildCraft's assembly table recipe list (BuildCraft API).
package buildcraft.api.recipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class AssemblyRecipe
{

	public static final List<AssemblyRecipe> assemblyRecipes = new ArrayList<AssemblyRecipe>();

	/**
	 * The arguments are dropped here; BuildCraft's recipe keeps the input, energy and output.
	 */
	public AssemblyRecipe(ItemStack[] input, float energy, ItemStack output)
	{
	}

}

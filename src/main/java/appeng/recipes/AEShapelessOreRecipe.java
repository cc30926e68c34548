/*
 * Implements a shapeless crafting recipe. Each argument becomes an ingredient through
 * AEShapedOreRecipe.ingredient. Matching consumes one ingredient for each occupied slot, and it
 * succeeds only when every slot found an ingredient and none are left over.
 */
package appeng.recipes;

import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/**
 * A shapeless recipe of stacks and ore names; each ingredient takes one slot anywhere in the grid.
 */
public class AEShapelessOreRecipe implements IRecipe
{

	private final ItemStack output;
	private final List<Object> input = new ArrayList<Object>();

	public AEShapelessOreRecipe(ItemStack result, Object... recipe) {
		output = Platform.cloneItemStack( result );
		for (Object o : recipe)
			input.add( AEShapedOreRecipe.ingredient( o ) );
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World w)
	{
		// A fresh copy is made for each match attempt, so removing consumed ingredients never
		// changes the recipe.
		List<Object> required = new ArrayList<Object>( input );
		for (int x = 0; x < inv.func_70302_i_(); x++)
		{
			ItemStack slot = inv.func_70301_a( x );
			if ( slot == null )
				continue;

			boolean found = false;
			// The first ingredient that fits this slot is consumed.
			for (int y = 0; y < required.size() && !found; y++)
			{
				if ( AEShapedOreRecipe.matches( required.get( y ), slot ) )
				{
					required.remove( y );
					found = true;
				}
			}
			// An occupied slot with no remaining ingredient to fill means an extra item, so the
			// recipe fails.
			if ( !found )
				return false;
		}
		// Leftover ingredients mean something is missing. An empty grid therefore matches only a
		// recipe with no ingredients.
		return required.isEmpty();
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		return Platform.cloneItemStack( output );
	}

	@Override
	public int func_77570_a()
	{
		return input.size();
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}

}

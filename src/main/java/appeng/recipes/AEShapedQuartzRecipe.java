/*
 * Builds shaped recipes in which a quartz placeholder string accepts several kinds of quartz.
 * Before the parent constructor runs, the placeholder in the arguments is replaced by a list of
 * acceptable stacks. The list's contents depend on the dust flag and on the configuration setting
 * for nether quartz.
 */
package appeng.recipes;

import appeng.common.AppEngConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A shaped recipe where "crystalQuartz" (or "dustQuartz" when dust is set) takes certus quartz or,
 * unless disableNetherQuartzRecipes is set, nether quartz.
 */
public class AEShapedQuartzRecipe extends AEShapedOreRecipe
{

	public AEShapedQuartzRecipe(ItemStack result, boolean dust, Object... recipe) {
		super( result, withQuartz( dust, recipe ) );
	}

	private static Object[] withQuartz(boolean dust, Object[] recipe)
	{
		// The ore list is copied so that the additions below never change the ore dictionary's own
		// list.
		List<ItemStack> quartz = new ArrayList<ItemStack>( OreDictionary.getOres( dust ? "dustCertusQuartz" : "crystalCertusQuartz" ) );
		if ( !AppEngConfiguration.disableNetherQuartzRecipes )
		{
			if ( dust )
				quartz.addAll( OreDictionary.getOres( "dustNetherQuartz" ) );
			else
				quartz.add( new ItemStack( Item.field_94583_ca ) );
		}

		// The caller's array is cloned and left untouched. Every placeholder occurrence shares the
		// same list object, which AEShapedOreRecipe.ingredient passes through unchanged.
		Object[] out = recipe.clone();
		for (int x = 0; x < out.length; x++)
			if ( (dust ? "dustQuartz" : "crystalQuartz").equals( out[x] ) )
				out[x] = quartz;
		return out;
	}

}

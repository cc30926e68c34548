/*
 * Holds grinder recipes as copied input and output stacks with a turn count.
 * addOreDiciontaryEntires walks every ore-dictionary name and stack. addOre turns the configured
 * ore and ingot names into dust recipes through addRecipe, which drops any later recipe for an
 * input it already has.
 */
package appeng.common.registries;

import appeng.api.IGrinderRecipeManager;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class AppEngGrinderRecipeManager implements IGrinderRecipeManager
{

	private static class GrinderRecipe
	{

		final ItemStack input;
		final ItemStack output;
		final int turns;

		GrinderRecipe(ItemStack in, ItemStack out, int t) {
			input = in;
			output = out;
			turns = t;
		}

	}

	private final List<GrinderRecipe> recipes = new ArrayList<GrinderRecipe>();

	// the first recipe for an input stays.
	@Override
	public void addRecipe(ItemStack in, ItemStack out, int turns)
	{
		// A null input or output adds nothing.
		if ( in == null || out == null )
			return;

		for (GrinderRecipe r : recipes)
			if ( Platform.isSameItem( r.input, in ) )
				return;

		if ( AppEngConfiguration.logGrinderOres )
			AppEng.log( "Grinder: " + in.func_77977_a() + " -> " + out.func_77977_a() + " x" + out.field_77994_a + ", " + turns + " turns" );
		// Stored as copies, so later changes to the caller's stacks leave the recipe as it was.
		recipes.add( new GrinderRecipe( in.func_77946_l(), out.func_77946_l(), turns ) );
	}

	// ores grind into two dusts, ingots into one, for the names in the grindableOres config.
	public void addOre(String name, ItemStack is)
	{
		for (String g : AppEngConfiguration.grinderOres)
		{
			// For g = Iron, oreIron gives 2 of the first dustIron at 8 turns and ingotIron gives 1
			// at 4 turns; with no dustIron registered, no recipe is added.
			boolean ore = name.equals( "ore" + g );
			if ( ore || name.equals( "ingot" + g ) )
			{
				List<ItemStack> dusts = OreDictionary.getOres( "dust" + g );
				if ( !dusts.isEmpty() )
				{
					// Copied so that setting the stack size leaves the dictionary's own stack
					// untouched.
					ItemStack dust = dusts.get( 0 ).func_77946_l();
					dust.field_77994_a = ore ? 2 : 1;
					addRecipe( is, dust, ore ? 8 : 4 );
				}
			}
		}
	}

	public void addOreDiciontaryEntires()
	{
		for (String name : OreDictionary.getOreNames())
			for (ItemStack is : OreDictionary.getOres( name ))
				addOre( name, is );
	}

}

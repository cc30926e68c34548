/*
 * Implements a shaped crafting recipe built from pattern strings and character-to-ingredient
 * pairs. Each ingredient is an exact stack or a list of allowed stacks, such as ore dictionary
 * entries. Matching slides the pattern over every offset in a square grid and tries it plain and
 * mirrored. Every grid cell outside the pattern, and every blank pattern cell, must be empty.
 */
package appeng.recipes;

import appeng.util.Platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A shaped recipe: pattern rows, then pairs of a character and its ingredient (a stack or an ore
 * name); it also matches mirrored. A missing (null) ingredient matches nothing, a missing
 * output crafts nothing.
 */
public class AEShapedOreRecipe implements IRecipe
{

	private final ItemStack output;
	/**
	 * Holds width * height cells in row-major order. Each cell is null for a blank, an ItemStack,
	 * or a list of acceptable stacks.
	 */
	private final Object[] input;
	private final int width;
	private final int height;

	public AEShapedOreRecipe(ItemStack result, Object... recipe) {
		output = Platform.cloneItemStack( result );

		String shape = "";
		int idx = 0;
		int w = 0;
		// The leading String arguments are pattern rows. Their count becomes the height.
		for (; idx < recipe.length && recipe[idx] instanceof String; idx++)
		{
			shape += recipe[idx];
			// The width is taken from the last row, so all rows are assumed to be the same length.
			w = ((String) recipe[idx]).length();
		}
		width = w;
		height = idx;

		Map<Character, Object> keys = new HashMap<Character, Object>();
		// The remaining arguments are read as pairs of a Character and its ingredient. A trailing
		// unpaired element is ignored, and a non-Character key throws ClassCastException.
		for (; idx + 1 < recipe.length; idx += 2)
			keys.put( (Character) recipe[idx], ingredient( recipe[idx + 1] ) );

		input = new Object[shape.length()];
		for (int x = 0; x < input.length; x++)
			input[x] = shape.charAt( x ) == ' ' ? null : keys.containsKey( shape.charAt( x ) ) ? keys.get( shape.charAt( x ) ) : new ArrayList<ItemStack>();
	}

	// a stack, or the stacks that may stand in its place.
	static Object ingredient(Object o)
	{
		// Stacks are copied, so later changes to the caller's stack do not affect the recipe.
		if ( o instanceof ItemStack )
			return ((ItemStack) o).func_77946_l();
		if ( o instanceof String )
			return OreDictionary.getOres( (String) o );
		// Lists are passed through as they are. AEShapedQuartzRecipe relies on this to inject its
		// quartz list.
		if ( o instanceof List )
			return o;
		// Unrecognised types, including null, become an empty list that matches nothing.
		return new ArrayList<ItemStack>();
	}

	static boolean matches(Object target, ItemStack slot)
	{
		// A blank matches only an empty slot, and an empty slot matches only a blank.
		if ( target == null || slot == null )
			return target == slot;
		if ( target instanceof ItemStack )
			return itemMatches( (ItemStack) target, slot );
		// Any non-stack target is treated as a list of alternatives, and one match is enough.
		for (ItemStack is : (List<ItemStack>) target)
			if ( itemMatches( is, slot ) )
				return true;
		return false;
	}

	private static boolean itemMatches(ItemStack target, ItemStack slot)
	{
		// Ids must be equal. Damage must be equal unless the target uses the wildcard damage.
		return target.field_77993_c == slot.field_77993_c && (target.func_77960_j() == OreDictionary.WILDCARD_VALUE || target.func_77960_j() == slot.func_77960_j());
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World w)
	{
		// The grid is assumed to be square: 9 slots give size 3, and 4 slots give size 2.
		int size = (int) Math.sqrt( inv.func_70302_i_() );
		// Example: a 2-wide, 1-high pattern in a 3x3 grid has offsets x 0 to 1 and y 0 to 2, which
		// gives 6 positions, each tried plain and then mirrored.
		for (int x = 0; x <= size - width; x++)
			for (int y = 0; y <= size - height; y++)
				if ( matchesAt( inv, size, x, y, false ) || matchesAt( inv, size, x, y, true ) )
					return true;
		return false;
	}

	private boolean matchesAt(InventoryCrafting inv, int size, int sx, int sy, boolean mirror)
	{
		for (int x = 0; x < size; x++)
		{
			for (int y = 0; y < size; y++)
			{
				// rx and ry are the cell's coordinates relative to the pattern. Cells outside the
				// pattern keep target null and so must be empty.
				int rx = x - sx, ry = y - sy;
				Object target = null;
				if ( rx >= 0 && ry >= 0 && rx < width && ry < height )
					target = input[(mirror ? width - rx - 1 : rx) + ry * width];
				if ( !matches( target, inv.func_70301_a( x + y * size ) ) )
					return false;
			}
		}
		return true;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		return Platform.cloneItemStack( output );
	}

	@Override
	public int func_77570_a()
	{
		// The size is the number of pattern cells, blanks included.
		return input.length;
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}

}

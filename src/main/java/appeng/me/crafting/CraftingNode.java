/*
 * Holds one pattern's output and requirement stacks, scaled by a run count. Nodes with matching
 * item types can be merged by summing their counts.
 */
package appeng.me.crafting;

import appeng.api.me.util.ICraftingPattern;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.item.ItemStack;

public class CraftingNode
{
	public ItemStack result;
	public int count;
	
	public List<ItemStack> Components;
	
	public CraftingNode(ICraftingPattern pattern, int number)
	{
		count = number;
		
		result = pattern.getOutput();
		
		Components = pattern.getRequirements();
		// The constructor multiplies the stacks the pattern returns in place. For example, an
		// output of 4 with number 3 gives a result field_77994_a of 12.
		result.field_77994_a *= count;
		for (int x = 0; x < Components.size(); x++)
			Components.get(x).field_77994_a *= count;
	}	

	/**
	 * Matches need equal component counts, the same result type and the same type at each
	 * component index, so order matters.
	 */
	public boolean SameAs(CraftingNode cn)
	{
		if (Components.size() != cn.Components.size())
			return false;

		boolean same = Platform.isSameItemType(cn.result, result);

		for (int x = 0; x < Components.size(); x++)
			same = same && Platform.isSameItemType(cn.Components.get(x), Components.get(x));

		return same;
	}

	/**
	 * Merging keeps this node's stacks and adds the other node's counts index by index. A mismatch
	 * leaves both nodes untouched.
	 */
	public boolean Add(CraftingNode cn)
	{
		if (SameAs(cn))
		{
			result.field_77994_a += (cn.result.field_77994_a);
			for (int x = 0; x < Components.size(); x++)
			{
				Components.get(x).field_77994_a += (cn.Components.get(x).field_77994_a);
			}
			return true;
		}

		return false;
	}

}

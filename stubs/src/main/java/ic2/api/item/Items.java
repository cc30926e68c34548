// Stand-in for IC2's item lookup (IC2 API): without IC2 there are none of its items.
package ic2.api.item;

import net.minecraft.item.ItemStack;

public class Items
{

	public static ItemStack getItem(String name)
	{
		return null;
	}

}

// Stand-in for BuildCraft's special inventory interface (BuildCraft API).
package buildcraft.api.inventory;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public interface ISpecialInventory
{

	int addItem(ItemStack stack, boolean doAdd, ForgeDirection from);

}

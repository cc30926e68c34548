// Stand-in for BuildCraft's pipe tile interface (BuildCraft API).
package buildcraft.api.transport;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public interface IPipeTile
{

	enum PipeType
	{
		ITEM
	}

	PipeType getPipeType();

	int injectItem(ItemStack stack, boolean doAdd, ForgeDirection from);

}

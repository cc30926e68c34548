// Stand-in for BuildCraft's facade item interface (BuildCraft API).
package buildcraft.api.transport;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public interface IFacadeItem
{

	Block getFacadeBlock(ItemStack facade);

}

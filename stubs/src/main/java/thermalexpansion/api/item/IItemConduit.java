// Stand-in for Thermal Expansion's item conduit interface (Thermal Expansion API).
package thermalexpansion.api.item;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public interface IItemConduit
{

	// returns what the conduit did not take.
	ItemStack insertItem(ForgeDirection from, ItemStack item, boolean simulate);

}

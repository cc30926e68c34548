package appeng.util.inv;

import net.minecraft.item.ItemStack;

/**
 * An adaptor's remove receives a destination together with its filter and fuzzy mode.
 */
public interface IInventoryDestination
{

	// whether at least part of the stack would be taken.
	boolean canInsert(ItemStack stack);

}

package appeng.api.me.tiles;

import net.minecraft.item.ItemStack;

/**
 * isBusy is separate from canPushItem, so both can be asked before pushItem.
 */
public interface ITilePushable
{

	boolean isBusy();

	boolean canPushItem(ItemStack out);

	// returns what could not be pushed.
	ItemStack pushItem(ItemStack out);

}

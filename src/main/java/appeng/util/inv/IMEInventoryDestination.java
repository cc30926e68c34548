/*
 * Tells whether an ME inventory would take any of a stack by simulating the addition and comparing
 * the leftover with the count offered.
 */
package appeng.util.inv;

import appeng.api.me.util.IMEInventory;
import appeng.util.Platform;

import net.minecraft.item.ItemStack;

public class IMEInventoryDestination implements IInventoryDestination
{

	private final IMEInventory me;

	public IMEInventoryDestination(IMEInventory me) {
		this.me = me;
	}

	@Override
	public boolean canInsert(ItemStack stack)
	{
		ItemStack left = Platform.calculateItemAddition( me, stack );
		// Offering 10 with a leftover of 10 means nothing fits and gives false; a leftover of 3,
		// or null, gives true.
		return left == null || left.field_77994_a < stack.field_77994_a;
	}

}

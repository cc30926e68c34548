package appeng.slot;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class AppEngSlot extends Slot
{

	/**
	 * Kept so the slot's own index can be passed to the inventory's check.
	 */
	final int idx;

	public AppEngSlot(IInventory inv, int _idx, int x, int y)
	{
		super( inv, _idx, x, y );
		idx = _idx;
	}

	// the stack the screen draws; network slots show their list entry.
	public ItemStack getDisplayStack()
	{
		return func_75211_c();
	}

	@Override
	public boolean func_75214_a(ItemStack is)
	{
		// the inventory decides what each slot takes, e.g. only blanks in the encoder's slot 0.
		return field_75224_c.func_94041_b( idx, is );
	}

}

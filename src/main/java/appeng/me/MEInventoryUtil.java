package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/**
 * Takes recipe ingredients one at a time out of an inventory. Without an inventory every
 * ingredient counts as present.
 */
public class MEInventoryUtil implements IMEInventoryUtil
{

	IMEInventory inv;

	public MEInventoryUtil()
	{
	}

	public MEInventoryUtil(IMEInventory i)
	{
		inv = i;
	}

	/**
	 * Asks for exactly one of the item; null when the inventory cannot supply it.
	 */
	ItemStack take(ItemStack is)
	{
		IAEItemStack want = AEItemStack.create( is );
		want.setStackSize( 1 );
		IAEItemStack got = inv.extractItems( want );
		return got == null ? null : got.getItemStack();
	}

	/**
	 * Returns one item for the slot: the given ingredient, or else any item from all that the recipe
	 * accepts there with the same output.
	 */
	@Override
	public ItemStack extractItemsByRecipe(World w, IRecipe r, ItemStack output, InventoryCrafting ic, ItemStack provided, int slot, IItemList all)
	{
		if ( provided == null )
			return null;

		if ( inv == null )
		{
			ItemStack one = provided.func_77946_l();
			one.field_77994_a = 1;
			return one;
		}

		ItemStack got = take( provided );
		// Without a list of alternatives, the direct result is final.
		if ( got != null || all == null )
			return got;

		// Each candidate is tried in the slot and kept only if the recipe still matches and makes
		// the same output.
		for (IAEItemStack sub : all)
		{
			ItemStack sis = sub.getItemStack();
			sis.field_77994_a = 1;
			ic.func_70299_a( slot, sis );
			if ( r.func_77569_a( ic, w ) && Platform.isSameItem( r.func_77572_b( ic ), output ) )
			{
				got = take( sis );
				if ( got != null )
				{
					ic.func_70299_a( slot, provided );
					return got;
				}
			}
		}

		// Both exits put provided back in the slot, leaving ic as the caller passed it.
		ic.func_70299_a( slot, provided );
		return null;
	}

}

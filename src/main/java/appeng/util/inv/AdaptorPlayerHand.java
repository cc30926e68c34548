/*
 * Treats the player's cursor stack as a one-slot inventory. Add merges into the cursor up to the
 * item's stack limit, refusing any other item, and remove hands out up to the requested count.
 * Both have a dry-run flag that computes the result without changing the cursor.
 */
package appeng.util.inv;

import appeng.api.config.FuzzyMode;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * The stack a player holds on the cursor.
 */
public class AdaptorPlayerHand extends InventoryAdaptor
{

	private final EntityPlayer p;

	public AdaptorPlayerHand(EntityPlayer p) {
		this.p = p;
	}

	@Override
	protected ItemStack add(ItemStack is, boolean doAdd)
	{
		ItemStack hand = p.field_71071_by.func_70445_o();
		// A different item on the cursor refuses the whole stack, returned unchanged.
		if ( hand != null && !Platform.isSameItem( hand, is ) )
			return is;

		int has = hand == null ? 0 : hand.field_77994_a;
		// With a limit of 64, a cursor of 50 and 20 offered, 14 move and 6 come back.
		int moved = Math.min( is.func_77976_d() - has, is.field_77994_a );
		if ( moved <= 0 )
			return is;

		if ( doAdd )
		{
			ItemStack put = is.func_77946_l();
			put.field_77994_a = has + moved;
			p.field_71071_by.func_70437_b( put );
		}

		// The remainder is worked out whether or not doAdd is set, and is null when everything
		// fit.
		ItemStack left = is.func_77946_l();
		left.field_77994_a -= moved;
		return left.field_77994_a > 0 ? left : null;
	}

	@Override
	protected ItemStack remove(int howMany, ItemStack filter, FuzzyMode mode, IInventoryDestination dest, boolean doRemove)
	{
		ItemStack hand = p.field_71071_by.func_70445_o();
		if ( !matches( hand, filter, mode, dest ) )
			return null;

		ItemStack out = hand.func_77946_l();
		out.field_77994_a = Math.min( howMany, hand.field_77994_a );
		if ( doRemove )
		{
			// The cursor stack is shrunk in place; at zero the cursor is cleared so no empty stack
			// stays on it.
			hand.field_77994_a -= out.field_77994_a;
			if ( hand.field_77994_a <= 0 )
				p.field_71071_by.func_70437_b( null );
		}
		return out;
	}

	@Override
	public boolean containsItems()
	{
		return p.field_71071_by.func_70445_o() != null;
	}

}

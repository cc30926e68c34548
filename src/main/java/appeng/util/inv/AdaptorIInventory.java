/*
 * Adapts a plain slot inventory to the adaptor's add and remove operations, both of which can run
 * as a dry run that only computes the result. Adding spreads a working stack over the slots in two
 * passes, capped per slot by the smaller of the item's and the inventory's limits, and returns
 * whatever did not fit. Removing collects from matching slots in order until the requested count
 * is reached, so one call can draw on several slots.
 */
package appeng.util.inv;

import appeng.api.config.FuzzyMode;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class AdaptorIInventory extends InventoryAdaptor
{

	private final IInventory i;

	public AdaptorIInventory(IInventory i) {
		this.i = i;
	}

	// fills equal stacks first, then empty slots; only slots that accept the item.
	@Override
	protected ItemStack add(ItemStack is, boolean doAdd)
	{
		// left's count tracks what is still unplaced; it is returned at the end, or null once
		// everything fit.
		ItemStack left = is.func_77946_l();
		// Per-slot cap: an item limit of 64 and an inventory limit of 16 give 16.
		int max = Math.min( left.func_77976_d(), i.func_70297_j_() );

		for (int pass = 0; pass < 2; pass++)
		{
			for (int x = 0; x < i.func_70302_i_() && left.field_77994_a > 0; x++)
			{
				ItemStack s = i.func_70301_a( x );
				if ( (pass == 0 ? s != null && Platform.isSameItem( s, left ) : s == null) && i.func_94041_b( x, left ) )
				{
					// With max 16, a slot holding 10 and 20 left over, moved is 6 and left drops
					// to 14; a slot already at or above max gives zero or less and is skipped.
					int moved = Math.min( max - (s == null ? 0 : s.field_77994_a), left.field_77994_a );
					if ( moved > 0 && doAdd )
					{
						ItemStack put = left.func_77946_l();
						// The slot's stack is replaced by one holding its old count plus the moved
						// amount.
						put.field_77994_a = moved + (s == null ? 0 : s.field_77994_a);
						i.func_70299_a( x, put );
					}
					// A dry run still lowers left, so the returned remainder matches what a real
					// add would leave.
					if ( moved > 0 )
						left.field_77994_a -= moved;
				}
			}
		}

		return left.field_77994_a > 0 ? left : null;
	}

	@Override
	protected ItemStack remove(int howMany, ItemStack filter, FuzzyMode mode, IInventoryDestination dest, boolean doRemove)
	{
		ItemStack out = null;

		for (int x = 0; x < i.func_70302_i_() && (out == null || out.field_77994_a < howMany); x++)
		{
			ItemStack s = i.func_70301_a( x );
			// Only the first slot taken must pass matches with the filter, mode and destination;
			// later slots need only hold the same item as out, so one call never mixes items.
			if ( out == null ? matches( s, filter, mode, dest ) : Platform.isSameItem( s, out ) )
			{
				// Requesting 10 with 4 already gathered from a slot of 8 takes 6.
				int take = Math.min( s.field_77994_a, howMany - (out == null ? 0 : out.field_77994_a) );
				// A dry run leaves the slot alone and counts a copy instead; a real removal that
				// yields null, as the sided wrapper gives for a refused extraction, skips the
				// slot.
				ItemStack taken = doRemove ? i.func_70298_a( x, take ) : s.func_77946_l();
				if ( taken == null )
					continue;
				if ( !doRemove )
					taken.field_77994_a = take;

				if ( out == null )
					out = taken;
				else
					out.field_77994_a += taken.field_77994_a;
			}
		}

		return out;
	}

	@Override
	public boolean containsItems()
	{
		for (int x = 0; x < i.func_70302_i_(); x++)
			if ( i.func_70301_a( x ) != null )
				return true;
		return false;
	}

}

/*
 * Every query rescans the slots: the type count, the item count and countOfItemType each rebuild a
 * list through getAvailableItems, which converts each slot via the overridable getSlot. put()
 * serves both calculateItemAddition (doAdd false) and addItems (doAdd true), so a simulation
 * follows the same steps as a real insert. getAvailableSpaceByItem is derived from that
 * simulation. Extraction walks the slots in order, taking from each matching one until the request
 * is met.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.util.AEItemStack;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Shows the slots of a plain inventory as a network inventory. Items go in through the adaptor
 * when there is one, otherwise straight into the slots.
 */
public class MEIInventoryWrapper implements IMEInventory
{

	IInventory inv;
	InventoryAdaptor adaptor;

	public MEIInventoryWrapper(IInventory i, InventoryAdaptor ia)
	{
		inv = i;
		adaptor = ia;
	}

	/**
	 * Hook for subclasses that convert a slot differently, as MEICachedInventoryWrapper does with
	 * its cache.
	 */
	protected IAEItemStack getSlot(int x, ItemStack is)
	{
		return AEItemStack.create( is );
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		for (int x = 0; x < inv.func_70302_i_(); x++)
		{
			ItemStack is = inv.func_70301_a( x );
			// Empty slots and zero-size stacks are left out.
			if ( is != null && is.field_77994_a > 0 )
				out.add( getSlot( x, is ) );
		}
		return out;
	}

	@Override
	public IItemList getAvailableItems()
	{
		return getAvailableItems( new ItemList() );
	}

	@Override
	public long storedItemTypes()
	{
		return getAvailableItems().size();
	}

	@Override
	public long storedItemCount()
	{
		long n = 0;
		for (IAEItemStack ais : getAvailableItems())
			n += ais.getStackSize();
		return n;
	}

	@Override
	public long remainingItemTypes()
	{
		long n = 0;
		// Only fully empty slots count; a partly filled stack adds nothing.
		for (int x = 0; x < inv.func_70302_i_(); x++)
			if ( inv.func_70301_a( x ) == null )
				n++;
		return n;
	}

	@Override
	public long remainingItemCount()
	{
		// Every empty slot is taken to hold the inventory's stack limit: 3 empty slots with a
		// limit of 64 give 192.
		return remainingItemTypes() * inv.func_70297_j_();
	}

	@Override
	public long getTotalItemTypes()
	{
		return inv.func_70302_i_();
	}

	@Override
	public boolean containsItemType(IAEItemStack i)
	{
		return countOfItemType( i ) > 0;
	}

	@Override
	public long countOfItemType(IAEItemStack i)
	{
		IAEItemStack s = getAvailableItems().findItem( i );
		return s == null ? 0 : s.getStackSize();
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
	{
		// Simulates adding maxNeeded and subtracts what would be left over: asking for 100 with 30
		// left over gives 70.
		IAEItemStack want = i.copy();
		want.setStackSize( maxNeeded );
		IAEItemStack left = calculateItemAddition( want );
		return maxNeeded - (left == null ? 0 : left.getStackSize());
	}

	@Override
	public IAEItemStack calculateItemAddition(IAEItemStack input)
	{
		return input == null ? null : put( input, false );
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		return input == null ? null : put( input, true );
	}

	IAEItemStack put(IAEItemStack input, boolean doAdd)
	{
		ItemStack is = input.getItemStack();
		if ( adaptor != null )
			return AEItemStack.create( doAdd ? adaptor.addItems( is ) : adaptor.simulateAdd( is ) );

		int left = is.field_77994_a;
		// matching stacks are topped up first, then empty slots are filled.
		for (int pass = 0; pass < 2 && left > 0; pass++)
			for (int x = 0; x < inv.func_70302_i_() && left > 0; x++)
			{
				ItemStack s = inv.func_70301_a( x );
				// The smaller of the inventory's limit and the item's limit: 64 and 16 give 16.
				int limit = Math.min( inv.func_70297_j_(), is.func_77976_d() );
				if ( pass == 0 && s != null && Platform.isSameItem( s, is ) && s.field_77994_a < limit )
				{
					int add = Math.min( left, limit - s.field_77994_a );
					if ( doAdd )
					{
						s.field_77994_a += add;
						// The grown stack is written back through the inventory's setter, not only
						// edited.
						inv.func_70299_a( x, s );
					}
					left -= add;
				}
				else if ( pass == 1 && s == null && inv.func_94041_b( x, is ) )
				{
					// An empty slot takes the item only if the inventory allows it there, and at
					// most one limit's worth.
					int add = Math.min( left, limit );
					if ( doAdd )
					{
						ItemStack n = is.func_77946_l();
						n.field_77994_a = add;
						inv.func_70299_a( x, n );
					}
					left -= add;
				}
			}

		// null means everything was placed; otherwise a copy of the input carries the remainder.
		if ( left == 0 )
			return null;
		IAEItemStack out = input.copy();
		out.setStackSize( left );
		return out;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		if ( request == null )
			return null;

		ItemStack req = Platform.getSharedItemStack( request );
		long want = request.getStackSize();
		long got = 0;
		for (int x = 0; x < inv.func_70302_i_() && got < want; x++)
		{
			ItemStack s = inv.func_70301_a( x );
			if ( s != null && Platform.isSameItem( s, req ) )
			{
				// Asks for the lesser of what is still wanted and the slot's size, then counts
				// only what actually came back.
				ItemStack taken = inv.func_70298_a( x, (int) Math.min( want - got, s.field_77994_a ) );
				if ( taken != null )
					got += taken.field_77994_a;
			}
		}

		if ( got == 0 )
			return null;
		IAEItemStack out = request.copy();
		out.setStackSize( got );
		return out;
	}

}

/*
 * Built with a null target; its own overrides route over a private copy of the cell list, sorted
 * by priority. Each walk over the cells for insert, extract, listing, counting, space or
 * acceptance starts with checkRecurrsion and ends with endRecurssion. So a repeat call on the same
 * network during a walk gets a neutral result: the input back, null, 0, false or the list
 * unchanged. Totals such as bytes and remaining counts are plain sums over the cells, with no
 * guard. Adds and extracts that move something are reported to the controller with the amount
 * moved.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.tile.TileController;
import appeng.util.ItemList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The grid's combined inventory over its cells. Items go to the highest priority cell that
 * already holds them, then to any cell; they leave the lowest priority cells first. Changes are
 * reported to the controller while registerInputs is set.
 */
public class MEInventoryNetwork extends MEInventoryHandler
{

	/**
	 * Clearing it stops the reports to the controller; the items still move.
	 */
	public boolean registerInputs = true;
	List<IMEInventoryHandler> cells;
	TileController controller;
	/**
	 * Set for the length of one walk over the cells.
	 */
	boolean reading = false;

	public static IMEInventoryHandler getMEInventoryNetwork(List<IMEInventoryHandler> cells, TileController tc, ItemList items)
	{
		return new MEInventoryNetwork( cells, tc );
	}

	MEInventoryNetwork(List<IMEInventoryHandler> c, TileController tc)
	{
		super( null );
		controller = tc;
		setCells( c );
	}

	// the controller gathers its cells again into the same network, so whoever holds it sees them.
	public void setCells(List<IMEInventoryHandler> c)
	{
		// Copied, so sorting leaves the caller's list alone and later changes to that list don't
		// reach here.
		cells = new ArrayList<IMEInventoryHandler>( c );
		Collections.sort( cells, new Comparator<IMEInventoryHandler>() {

			@Override
			public int compare(IMEInventoryHandler a, IMEInventoryHandler b)
			{
				// Highest priority first: priorities 1, 5 and 3 sort to 5, 3, 1.
				return b.getPriority() - a.getPriority();
			}

		} );
	}

	public boolean checkRecurrsion(MEInventoryNetwork n)
	{
		// Fails without touching the flag, so a caller may call endRecurssion only after a true
		// result.
		if ( n.reading )
			return false;
		n.reading = true;
		return true;
	}

	public void endRecurssion(MEInventoryNetwork n)
	{
		n.reading = false;
	}

	IAEItemStack insert(IAEItemStack input, boolean doAdd)
	{
		// Starts as the input, so a blocked call hands the input straight back.
		IAEItemStack left = input;
		// a network reached again through a storage bus on another network's interface is left
		// out, as it is for reads.
		if ( !checkRecurrsion( this ) )
			return left;
		// cells that already hold the item come first.
		for (int pass = 0; pass < 2 && left != null; pass++)
			for (IMEInventoryHandler h : cells)
				if ( left != null && h.containsItemType( left ) == (pass == 0) )
					left = doAdd ? h.addItems( left ) : h.calculateItemAddition( left );
		// Cleared before returning, so the next walk is not blocked.
		endRecurssion( this );
		return left;
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		if ( input == null )
			return null;
		IAEItemStack left = insert( input, true );
		// The amount placed is the input minus the leftover: 64 in with 10 left gives 54 reported.
		long added = input.getStackSize() - (left == null ? 0 : left.getStackSize());
		if ( added > 0 && registerInputs && controller != null )
		{
			IAEItemStack n = input.copy();
			n.setStackSize( added );
			controller.notifyAddItems( n );
		}
		return left;
	}

	@Override
	public IAEItemStack calculateItemAddition(IAEItemStack input)
	{
		return input == null ? null : insert( input, false );
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		if ( request == null )
			return null;

		long got = 0;
		if ( !checkRecurrsion( this ) )
			return null;
		// Walks from the end of the list, the lowest priority cells. With 10 requested, a cell
		// that gives 4 leaves the next one asked for 6.
		for (int x = cells.size() - 1; x >= 0 && got < request.getStackSize(); x--)
		{
			IAEItemStack want = request.copy();
			want.setStackSize( request.getStackSize() - got );
			IAEItemStack r = cells.get( x ).extractItems( want );
			if ( r != null )
				got += r.getStackSize();
		}
		endRecurssion( this );

		if ( got == 0 )
			return null;
		IAEItemStack out = request.copy();
		out.setStackSize( got );
		if ( registerInputs && controller != null )
			controller.notifyExtractItems( out.copy() );
		return out;
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		if ( !checkRecurrsion( this ) )
			return out;
		for (IMEInventoryHandler h : cells)
		{
			// Each cell's items are added under that cell's priority.
			out.setCurrentPriority( h.getPriority() );
			h.getAvailableItems( out );
		}
		endRecurssion( this );
		return out;
	}

	@Override
	public IItemList getAvailableItems()
	{
		return getAvailableItems( new ItemList() );
	}

	@Override
	public boolean containsItemType(IAEItemStack i)
	{
		return countOfItemType( i ) > 0;
	}

	@Override
	public long countOfItemType(IAEItemStack i)
	{
		if ( !checkRecurrsion( this ) )
			return 0;
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.countOfItemType( i );
		endRecurssion( this );
		return n;
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
	{
		if ( !checkRecurrsion( this ) )
			return 0;
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.getAvailableSpaceByItem( i, maxNeeded - n );
		endRecurssion( this );
		return n;
	}

	@Override
	public boolean canAccept(IAEItemStack input)
	{
		if ( !checkRecurrsion( this ) )
			return false;
		boolean ok = false;
		for (IMEInventoryHandler h : cells)
			ok |= h.canAccept( input );
		endRecurssion( this );
		return ok;
	}

	@Override
	public long storedItemTypes()
	{
		// Builds the whole combined list, so this is guarded through getAvailableItems.
		return getAvailableItems().size();
	}

	@Override
	public long storedItemCount()
	{
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.storedItemCount();
		return n;
	}

	@Override
	public long remainingItemTypes()
	{
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.remainingItemTypes();
		return n;
	}

	@Override
	public long remainingItemCount()
	{
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.remainingItemCount();
		return n;
	}

	@Override
	public long getTotalItemTypes()
	{
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.getTotalItemTypes();
		return n;
	}

	@Override
	public long totalBytes()
	{
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.totalBytes();
		return n;
	}

	@Override
	public long usedBytes()
	{
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.usedBytes();
		return n;
	}

	@Override
	public long freeBytes()
	{
		// Not clamped; cells without bytes add 0 to both sums.
		return totalBytes() - usedBytes();
	}

	@Override
	public long unusedItemCount()
	{
		long n = 0;
		for (IMEInventoryHandler h : cells)
			n += h.unusedItemCount();
		return n;
	}

	@Override
	public boolean canHoldNewItem()
	{
		// True as soon as any one cell can hold a new item.
		for (IMEInventoryHandler h : cells)
			if ( h.canHoldNewItem() )
				return true;
		return false;
	}

}

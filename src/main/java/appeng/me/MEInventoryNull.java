/*
 * Answers every query as an empty store with no capacity: the counts, the remaining space and the
 * type totals are 0, containsItemType is false and countOfItemType is 0. addItems and
 * calculateItemAddition hand the whole input back as the part not stored, and extractItems returns
 * null.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.util.ItemList;

/**
 * An inventory with no room: it holds nothing and refuses every item.
 */
public class MEInventoryNull implements IMEInventory
{

	@Override
	public long storedItemTypes()
	{
		return 0;
	}

	@Override
	public long storedItemCount()
	{
		return 0;
	}

	@Override
	public long remainingItemTypes()
	{
		return 0;
	}

	@Override
	public long remainingItemCount()
	{
		return 0;
	}

	@Override
	public long getTotalItemTypes()
	{
		return 0;
	}

	@Override
	public boolean containsItemType(IAEItemStack i)
	{
		return false;
	}

	@Override
	public long countOfItemType(IAEItemStack i)
	{
		return 0;
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		return input;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		// Callers get null rather than a zero-size stack when nothing comes out.
		return null;
	}

	@Override
	public IAEItemStack calculateItemAddition(IAEItemStack input)
	{
		return input;
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
	{
		return 0;
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		return out;
	}

	@Override
	public IItemList getAvailableItems()
	{
		// A new ItemList on each call, so no two callers share one.
		return new ItemList();
	}

}

package appeng.api.me.util;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;

/**
 * Counts are long, and item types are counted apart from item totals.
 */
public interface IMEInventory
{

	long storedItemTypes();

	long storedItemCount();

	long remainingItemTypes();

	long remainingItemCount();

	long getTotalItemTypes();

	boolean containsItemType(IAEItemStack i);

	long countOfItemType(IAEItemStack i);

	// returns what was not added, null when all of it was.
	IAEItemStack addItems(IAEItemStack input);

	// addItems without adding.
	IAEItemStack calculateItemAddition(IAEItemStack input);

	// returns what was extracted, null for nothing.
	IAEItemStack extractItems(IAEItemStack request);

	IItemList getAvailableItems();

	IItemList getAvailableItems(IItemList out);

	long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded);

}

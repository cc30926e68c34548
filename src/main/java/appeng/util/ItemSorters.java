/*
 * Four comparators for network item stacks. Each works out an ascending order and passes it to
 * dir, which negates it when the configured direction is DESC. The setting is read on every
 * comparison, so a change takes effect at the next sort.
 */
package appeng.util;

import appeng.api.IAEItemStack;
import appeng.api.config.SortDir;
import appeng.common.AppEngConfiguration;

import java.util.Comparator;

/**
 * Terminal sort orders; the direction comes from the config's terminalSortDirection.
 */
public class ItemSorters
{

	private static int dir(int c)
	{
		return AppEngConfiguration.SortDirection == SortDir.DESC ? -c : c;
	}

	private static int compare(long a, long b)
	{
		// A three-way compare on longs, with no subtraction that could overflow.
		return a < b ? -1 : a > b ? 1 : 0;
	}

	public static final Comparator<IAEItemStack> ConfigBased_SortByName = new Comparator<IAEItemStack>() {

		@Override
		public int compare(IAEItemStack a, IAEItemStack b)
		{
			// Case is ignored, so "apple" and "Apple" are equal.
			return dir( Platform.getItemDisplayName( a ).compareToIgnoreCase( Platform.getItemDisplayName( b ) ) );
		}

	};

	public static final Comparator<IAEItemStack> ConfigBased_SortByID = new Comparator<IAEItemStack>() {

		@Override
		public int compare(IAEItemStack a, IAEItemStack b)
		{
			// Damage breaks ties between equal item ids.
			int c = ItemSorters.compare( a.getItemID(), b.getItemID() );
			return dir( c != 0 ? c : ItemSorters.compare( a.getItemDamage(), b.getItemDamage() ) );
		}

	};

	// the largest first when ascending.
	public static final Comparator<IAEItemStack> ConfigBased_SortBySize = new Comparator<IAEItemStack>() {

		@Override
		public int compare(IAEItemStack a, IAEItemStack b)
		{
			// The arguments are swapped so that larger sizes sort first.
			return dir( ItemSorters.compare( b.getStackSize(), a.getStackSize() ) );
		}

	};

	// the highest priority first when ascending.
	public static final Comparator<IAEItemStack> ConfigBased_SortByPriority = new Comparator<IAEItemStack>() {

		@Override
		public int compare(IAEItemStack a, IAEItemStack b)
		{
			// Both stacks must be AEItemStack for the priority field to be read.
			return dir( ItemSorters.compare( ((AEItemStack) b).priority, ((AEItemStack) a).priority ) );
		}

	};

}

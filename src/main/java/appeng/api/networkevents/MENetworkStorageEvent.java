/*
 * Network event carrying one item list, handed in at construction and held in a public final
 * field.
 */
package appeng.api.networkevents;

import appeng.api.IItemList;

public class MENetworkStorageEvent extends MENetworkEvent
{

	public final IItemList currentItems;

	public MENetworkStorageEvent(IItemList _currentItems)
	{
		currentItems = _currentItems;
	}

}

package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventoryHandler;

/**
 * Provides one handler; IExtendedCellProvider adds a variant taking a filter string.
 */
public interface ICellProvider
{

	IMEInventoryHandler provideCell();

	// how many of the items the available power allows to move.
	int usePowerForAddition(int items, int multiplier);

}

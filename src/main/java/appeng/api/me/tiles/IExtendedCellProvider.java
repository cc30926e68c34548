/*
 * A cell provider that can also give a handler for a filter string.
 */
package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventoryHandler;

public interface IExtendedCellProvider extends ICellProvider
{

	IMEInventoryHandler provideCell(String filter);

}

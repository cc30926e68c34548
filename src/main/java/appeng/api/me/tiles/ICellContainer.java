/*
 * Declares a getter for the list of inventory handlers the tile holds.
 */
package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventoryHandler;

import java.util.List;

public interface ICellContainer
{

	List<IMEInventoryHandler> getCellArray();

}

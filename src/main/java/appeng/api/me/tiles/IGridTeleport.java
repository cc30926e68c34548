/*
 * Declares a lookup of remote coordinates, each with its world, as a list.
 */
package appeng.api.me.tiles;

import appeng.api.DimentionalCoord;

import java.util.List;

public interface IGridTeleport
{

	List<DimentionalCoord> findRemoteSide();

}

/*
 * Declares what a grid member exposes: its coordinate, world, validity, and the grid it belongs
 * to, which can be replaced.
 */
package appeng.api.me.tiles;

import appeng.api.WorldCoord;
import appeng.api.me.util.IGridInterface;

import net.minecraft.world.World;

public interface IGridTileEntity
{

	WorldCoord getLocation();

	World getWorld();

	boolean isValid();

	IGridInterface getGrid();

	void setGrid(IGridInterface gi);

}

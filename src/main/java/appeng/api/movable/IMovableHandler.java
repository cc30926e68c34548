/*
 * Declares a handler that says whether it can move a tile, and moves a tile to a world position.
 */
package appeng.api.movable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface IMovableHandler
{

	boolean canHandle(Class<? extends TileEntity> myClass, TileEntity tile);

	void moveTile(TileEntity te, World w, int x, int y, int z);

}

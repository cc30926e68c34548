/*
 * Keeps a set of white-listed tile classes; askToMove allows this mod's tiles and any tile whose
 * exact class is in the set.
 */
package appeng.common.registries;

import appeng.api.movable.IMovableRegistry;
import appeng.common.base.AppEngTile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;

public class MovableRegistry implements IMovableRegistry
{

	private final Set<Class<? extends TileEntity>> whiteList = new HashSet<Class<? extends TileEntity>>();

	@Override
	public void whiteListTileEntity(Class<? extends TileEntity> c)
	{
		whiteList.add( c );
	}

	// this mod's tiles and white listed classes may be moved.
	public boolean askToMove(TileEntity te)
	{
		// The lookup uses the exact runtime class, so a subclass of a white-listed class is
		// refused unless it is added itself.
		return te instanceof AppEngTile || whiteList.contains( te.getClass() );
	}

}

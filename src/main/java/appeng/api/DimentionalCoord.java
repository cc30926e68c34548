/*
 * A WorldCoord that also keeps the World it was built with, fixed at construction.
 */
package appeng.api;

import net.minecraft.world.World;

public class DimentionalCoord extends WorldCoord
{

	private final World w;

	public DimentionalCoord(World _w, int _x, int _y, int _z)
	{
		super( _x, _y, _z );
		w = _w;
	}

	public World getWorld()
	{
		return w;
	}

}

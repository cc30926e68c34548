package appeng.api;

import net.minecraftforge.common.ForgeDirection;

/**
 * Mutable block position with public fields, shared by reference wherever it is passed.
 */
public class WorldCoord
{

	public int x;
	public int y;
	public int z;

	public WorldCoord(int _x, int _y, int _z)
	{
		x = _x;
		y = _y;
		z = _z;
	}

	// moves this coordinate, and returns it.
	public WorldCoord add(ForgeDirection dir, int length)
	{
		// Example: (0, 64, 0).add(UP, 3) gives (0, 67, 0). Copy first if the coordinate is shared.
		x += dir.offsetX * length;
		y += dir.offsetY * length;
		z += dir.offsetZ * length;
		return this;
	}

	// direction of a neighbouring coordinate, UNKNOWN for any other.
	public ForgeDirection DirectionTo(WorldCoord loc)
	{
		// Only x, y and z are compared. Equal coordinates also give UNKNOWN.
		for (ForgeDirection d : ForgeDirection.values())
			if ( x + d.offsetX == loc.x && y + d.offsetY == loc.y && z + d.offsetZ == loc.z )
				return d;
		return ForgeDirection.UNKNOWN;
	}

}

package appeng.api;

import appeng.api.exceptions.AppEngTileMissingException;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Holds a tile by world, position and class instead of by reference, so getTile notices a removed
 * or replaced tile.
 */
public class TileRef<T>
{

	private final World w;
	private final int x;
	private final int y;
	private final int z;
	private final Class kind;

	public TileRef(TileEntity te)
	{
		w = te.field_70331_k;
		x = te.field_70329_l;
		y = te.field_70330_m;
		z = te.field_70327_n;
		kind = te.getClass();
	}

	// looks the tile up again, it must still be there and of the same kind.
	public T getTile() throws AppEngTileMissingException
	{
		TileEntity te = w.func_72796_p( x, y, z );
		// Exact class match: a subclass at the same spot also counts as missing.
		if ( te == null || te.func_70320_p() || te.getClass() != kind )
			throw new AppEngTileMissingException( x, y, z );
		// Unchecked cast: T is never verified, so a wrong T fails at the caller.
		return (T) te;
	}

}

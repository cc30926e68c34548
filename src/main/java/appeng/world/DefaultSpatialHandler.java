/*
 * Fallback handler that accepts every tile class and moves a tile entity by rewriting its world
 * and coordinates, storing it in the target chunk, and registering it only when that chunk's
 * field_76636_d is set.
 */
package appeng.world;

import appeng.api.movable.IMovableHandler;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class DefaultSpatialHandler implements IMovableHandler
{

	@Override
	public void moveTile(TileEntity te, World w, int x, int y, int z)
	{
		te.field_70331_k = w;
		te.field_70329_l = x;
		te.field_70330_m = y;
		te.field_70327_n = z;

		Chunk c = w.func_72938_d( x, z );
		// Masking with 0xf gives chunk-local x and z, e.g. x = 35 becomes 3 and x = -17 becomes
		// 15.
		c.func_76604_a( x & 0xf, y, z & 0xf, te );
		if ( c.field_76636_d )
		{
			w.addTileEntity( te );
			w.func_72845_h( x, y, z );
		}

	}

	@Override
	public boolean canHandle(Class<? extends TileEntity> myClass, TileEntity tile)
	{
		return true;
	}

}

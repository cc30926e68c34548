package appeng.me.cache;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridCache;
import appeng.api.me.util.IGridInterface;
import appeng.me.tile.TileSpatialPylon;

import java.util.List;

import net.minecraft.tileentity.TileEntity;

/**
 * The box spanned by the grid's spatial pylons. The region moved is the inside of the box, and
 * the efficiency is how much of the box's edges the pylons cover.
 */
public class SpatialPylonCache implements IGridCache
{

	public static int index;

	public int minX, minY, minZ, maxX, maxY, maxZ;
	public int pylons;
	public float efficiency;

	@Override
	public void reset(IGridInterface gi)
	{
		pylons = 0;
		List<TileRef<IGridMachine>> machines = gi.getMachines();
		if ( machines == null )
			return;

		for (TileRef<IGridMachine> r : machines)
		{
			try
			{
				IGridMachine m = r.getTile();
				if ( m instanceof TileSpatialPylon )
				{
					TileEntity te = (TileEntity) m;
					// The first pylon seeds the bounds so values from an earlier reset cannot
					// widen the box.
					if ( pylons++ == 0 )
					{
						minX = maxX = te.field_70329_l;
						minY = maxY = te.field_70330_m;
						minZ = maxZ = te.field_70327_n;
					}
					minX = Math.min( minX, te.field_70329_l );
					minY = Math.min( minY, te.field_70330_m );
					minZ = Math.min( minZ, te.field_70327_n );
					maxX = Math.max( maxX, te.field_70329_l );
					maxY = Math.max( maxY, te.field_70330_m );
					maxZ = Math.max( maxZ, te.field_70327_n );
				}
			}
			catch (AppEngTileMissingException e)
			{
			}
		}

		// the 12 edges of a 4x4x4 box hold 4 * 12 - 16 = 32 blocks.
		int edges = 4 * ((maxX - minX + 1) + (maxY - minY + 1) + (maxZ - minZ + 1)) - 16;
		// Example: 20 pylons on a 4x4x4 box give 20 / 32 = 0.625; extra pylons cap at 1.
		efficiency = isValid() ? Math.min( 1.0f, (float) pylons / edges ) : 0;
	}

	public boolean isValid()
	{
		// Each span over 1 means at least three blocks across, so the box has an inside.
		return pylons > 0 && maxX - minX > 1 && maxY - minY > 1 && maxZ - minZ > 1;
	}

}

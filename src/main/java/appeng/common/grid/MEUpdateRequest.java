/*
 * Immutable record of one grid change: which grid tile, in which world and at what location, and
 * whether it is added, removed, updated or an error.
 */
package appeng.common.grid;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IGridTileEntity;

import net.minecraft.world.World;

public class MEUpdateRequest
{

	public enum operation
	{
		Add, Remove, Update, Error
	}

	public final IGridTileEntity te;
	public final World w;
	public final WorldCoord loc;
	public final operation op;

	public MEUpdateRequest(IGridTileEntity te, World w, WorldCoord loc, operation op) {
		this.te = te;
		this.w = w;
		this.loc = loc;
		this.op = op;
	}

}

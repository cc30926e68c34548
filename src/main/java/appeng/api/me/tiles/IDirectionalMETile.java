/*
 * Declares whether the tile accepts a connection on a given side.
 */
package appeng.api.me.tiles;

import net.minecraftforge.common.ForgeDirection;

public interface IDirectionalMETile
{

	boolean canConnect(ForgeDirection dir);

}

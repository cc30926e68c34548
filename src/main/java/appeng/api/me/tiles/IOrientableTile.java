/*
 * Declares a tile with a settable facing direction plus an integer spin.
 */
package appeng.api.me.tiles;

import net.minecraftforge.common.ForgeDirection;

public interface IOrientableTile
{

	ForgeDirection getPrimaryOrientation();

	void setPrimaryOrientation(ForgeDirection s);

	int getSpin();

	void setSpin(int spin);

}

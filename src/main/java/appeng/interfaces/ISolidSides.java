/*
 * Lets an object report, for each Forge direction, whether that side counts as solid.
 */
package appeng.interfaces;

import net.minecraftforge.common.ForgeDirection;

public interface ISolidSides
	{

	boolean isSideSolid(ForgeDirection side);

	}

/*
 * Lets a block report several selection boxes for one position and add its own collision boxes to
 * a caller's list for an entity.
 */
package appeng.interfaces;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public interface ICustomCollision
{

	AxisAlignedBB[] getSelectedBoundingBoxsFromPool(World w, int x, int y, int z);

	void addCollidingBlockToList(World w, int x, int y, int z, AxisAlignedBB bb, List out, Entity e);

}

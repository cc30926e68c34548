// Stand-in for Minecraft's AABBPool (game host): hands out new boxes.
package net.minecraft.util;

public class AABBPool
{

	public AxisAlignedBB func_72299_a(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		// This stub makes a new box on every call, while the game's pool reuses its boxes.
		return new AxisAlignedBB( x1, y1, z1, x2, y2, z2 );
	}

}

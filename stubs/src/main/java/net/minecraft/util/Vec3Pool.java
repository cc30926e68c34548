// Stand-in for Minecraft's Vec3Pool (game host): hands out new vectors.
package net.minecraft.util;

public class Vec3Pool
{

	public Vec3 func_72345_a(double x, double y, double z)
	{
		// The coordinates are dropped here, while the game returns a vector holding them.
		return new Vec3();
	}

}

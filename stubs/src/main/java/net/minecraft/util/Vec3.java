// Stand-in for Minecraft's Vec3 (game host).
package net.minecraft.util;

public class Vec3
{

	public double field_72450_a;
	public double field_72448_b;
	public double field_72449_c;

	Vec3(double x, double y, double z)
	{
		field_72450_a = x;
		field_72448_b = y;
		field_72449_c = z;
	}

}

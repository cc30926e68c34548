// Stand-in for Minecraft's AxisAlignedBB (game host): a box.
package net.minecraft.util;

public class AxisAlignedBB
{

	/**
	 * One pool serves every thread here, while Minecraft keeps one pool per thread.
	 */
	private static final AABBPool pool = new AABBPool();

	public double field_72340_a;
	public double field_72338_b;
	public double field_72339_c;
	public double field_72336_d;
	public double field_72337_e;
	public double field_72334_f;

	AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		func_72324_b( x1, y1, z1, x2, y2, z2 );
	}

	public static AABBPool func_72332_a()
	{
		return pool;
	}

	public AxisAlignedBB func_72324_b(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		field_72340_a = x1;
		field_72338_b = y1;
		field_72339_c = z1;
		field_72336_d = x2;
		field_72337_e = y2;
		field_72334_f = z2;
		return this;
	}

	public boolean func_72326_a(AxisAlignedBB o)
	{
		return o.field_72336_d > field_72340_a && o.field_72340_a < field_72336_d && o.field_72337_e > field_72338_b && o.field_72338_b < field_72337_e
				&& o.field_72334_f > field_72339_c && o.field_72339_c < field_72334_f;
	}

}

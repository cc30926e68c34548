// Stand-in for Minecraft's Entity (game host): world, position, motion, rotation and sneaking.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class Entity
{

	public World field_70170_p;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public double field_70159_w;
	public double field_70181_x;
	public double field_70179_y;
	public float field_70177_z;
	public float field_70125_A;
	public int field_71093_bK;
	public boolean field_70145_X;
	private boolean sneaking;

	public Entity(World w)
	{
		field_70170_p = w;
		if ( w != null )
			field_71093_bK = w.field_73011_w.field_76574_g;
	}

	public double func_70092_e(double x, double y, double z)
	{
		double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean func_70093_af()
	{
		return sneaking;
	}

	public void func_70095_a(boolean sneak)
	{
		sneaking = sneak;
	}

	public boolean func_70097_a(DamageSource src, float amount)
	{
		return false;
	}

	/**
	 * Gives the simple class name, where Minecraft looks up the registered entity name.
	 */
	public String func_70023_ak()
	{
		return getClass().getSimpleName();
	}

}

// Stand-in for Minecraft's EntityFX (game host): a particle.
package net.minecraft.client.particle;

import net.minecraft.entity.Entity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class EntityFX extends Entity
{

	protected int field_70547_e;
	protected float field_70545_g;

	public EntityFX(World w, double x, double y, double z)
	{
		super( w );
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	/**
	 * Ignores the icon, unlike Minecraft, which stores it.
	 */
	public void func_110125_a(Icon icon)
	{
	}

}

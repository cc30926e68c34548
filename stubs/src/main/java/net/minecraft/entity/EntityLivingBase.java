// Stand-in for Minecraft's EntityLivingBase (game host).
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLivingBase extends Entity
{

	public EntityLivingBase(World w)
	{
		super( w );
	}

}

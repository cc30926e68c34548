// Stand-in for Minecraft's EntityLiving (game host).
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase
{

	public EntityLiving(World w)
	{
		super( w );
	}

}

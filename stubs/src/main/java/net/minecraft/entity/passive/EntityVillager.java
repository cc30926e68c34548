// Stand-in for Minecraft's EntityVillager (game host).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityVillager extends EntityLiving
{

	public EntityVillager(World w)
	{
		super( w );
	}

}

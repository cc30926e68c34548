// Stand-in for Minecraft's EntityItem (game host): a stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity
{

	private ItemStack field_92059_d;

	public EntityItem(World w, double x, double y, double z, ItemStack is)
	{
		super( w );
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		field_92059_d = is;
	}

	public ItemStack func_92059_d()
	{
		// Null if built with null here; Minecraft gives a stone stack then.
		return field_92059_d;
	}

}

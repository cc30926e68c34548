// Stand-in for Minecraft's EntityPlayerMP (game host): a player on the server, with the handler its packets go through.
package net.minecraft.entity.player;

import java.util.List;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetServerHandler;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting
{

	public NetServerHandler field_71135_a = new NetServerHandler( this );

	public EntityPlayerMP(World w, String name)
	{
		super( w, name );
	}

	@Override
	public void func_71110_a(Container c, List items)
	{
	}

	@Override
	public void func_71111_a(Container c, int slot, ItemStack is)
	{
	}

	@Override
	public void func_71112_a(Container c, int bar, int value)
	{
	}

}

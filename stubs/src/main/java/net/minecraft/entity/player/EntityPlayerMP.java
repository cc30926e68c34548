// Stand-in for Minecraft's EntityPlayerMP (game host): a player on the server, with the handler its packets go through.
package net.minecraft.entity.player;

import net.minecraft.network.NetServerHandler;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer
{

	public NetServerHandler field_71135_a = new NetServerHandler( this );

	public EntityPlayerMP(World w, String name)
	{
		super( w, name );
	}

}

// Stand-in for Minecraft's NetServerHandler (game host): a packet sent to its player goes to the client side's handler.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet;
import cpw.mods.fml.common.network.PacketDispatcher;

public class NetServerHandler extends NetHandler
{

	public final EntityPlayerMP field_72574_e;

	public NetServerHandler(EntityPlayerMP p)
	{
		field_72574_e = p;
	}

	public void func_72567_b(Packet p)
	{
		PacketDispatcher.sendPacketToPlayer( p, field_72574_e );
	}

}

// Stand-in for FML's PacketDispatcher (game host): a packet goes straight to the other side's handler.
package cpw.mods.fml.common.network;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

public class PacketDispatcher
{

	public static void sendPacketToServer(Packet packet)
	{
		deliver( Side.SERVER, packet, (Player) FMLClientHandler.instance().getClient().field_71439_g );
	}

	public static void sendPacketToPlayer(Packet packet, Player player)
	{
		deliver( Side.CLIENT, packet, player );
	}

	// the receiving side is the effective side while its handler runs.
	private static void deliver(Side side, Packet packet, Player player)
	{
		FMLCommonHandler fch = FMLCommonHandler.instance();
		Side was = fch.effectiveSide;
		fch.effectiveSide = side;
		try
		{
			// The handler runs at once on the caller's thread, while FML sends the packet over the
			// connection to be handled later.
			if ( packet instanceof Packet250CustomPayload )
			{
				Packet250CustomPayload p = (Packet250CustomPayload) packet;
				Map<String, IPacketHandler> handlers = NetworkRegistry.instance().channels.get( side );
				// Handlers get a null network manager here, while FML passes the connection's
				// manager.
				if ( handlers != null && handlers.containsKey( p.field_73630_a ) )
					handlers.get( p.field_73630_a ).onPacketData( null, p, player );
			}
			else if ( packet instanceof Packet132TileEntityData && player != null )
			{
				Packet132TileEntityData p = (Packet132TileEntityData) packet;
				TileEntity te = ((EntityPlayer) player).field_70170_p.func_72796_p( p.field_73336_a, p.field_73334_b, p.field_73335_c );
				if ( te != null )
					te.onDataPacket( null, p );
			}
		}
		finally
		{
			fch.effectiveSide = was;
		}
	}

}

package appeng.common.network.packets;

import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * A GUI action for the tile at x, y, z: type, x, y, z, action, then the action's bytes.
 */
public class PacketActionTile
{

	private final byte[] data;

	public PacketActionTile(int x, int y, int z, int action, ByteArrayOutputStream msg) {
		byte[] m = msg == null ? new byte[0] : msg.toByteArray();
		// 20 bytes for five ints (type, x, y, z, action), then the message; a null message adds no
		// bytes.
		data = ByteBuffer.allocate( 20 + m.length ).putInt( AppEngPacketHandlerBase.PacketTypes.PACKET_ACTIONTILE.ordinal() ).putInt( x ).putInt( y ).putInt( z ).putInt( action ).put( m ).array();
	}

	public Packet250CustomPayload getPacket()
	{
		return new Packet250CustomPayload( AppEngConfiguration.PACKET_CHANNEL, data );
	}

}

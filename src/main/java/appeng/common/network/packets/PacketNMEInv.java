/*
 * Wraps an item-list payload, keeping the given array itself; getPacket prefixes the type int.
 */
package appeng.common.network.packets;

import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;

import java.nio.ByteBuffer;

import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketNMEInv
{

	public final byte[] data;

	public PacketNMEInv(byte[] data) {
		this.data = data;
	}

	public Packet250CustomPayload getPacket()
	{
		// The payload is 4 + data.length bytes, so 100 data bytes become a 104-byte packet.
		byte[] out = ByteBuffer.allocate( 4 + data.length ).putInt( AppEngPacketHandlerBase.PacketTypes.PACKET_NMEIINV.ordinal() ).put( data ).array();
		return new Packet250CustomPayload( AppEngConfiguration.PACKET_CHANNEL, out );
	}

}

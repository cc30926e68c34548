/*
 * Reads the leading int of each custom payload and dispatches the rest to one handler per packet
 * type. Each side's subclass overrides the handlers it answers, and the empty defaults ignore the
 * others. An IOException while reading drops the packet with no further action.
 */
package appeng.common.network;

import appeng.common.network.packets.PacketNMEInv;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * Packets on the "AE" channel start with the int ordinal of their PacketTypes.
 */
public abstract class AppEngPacketHandlerBase implements IPacketHandler
{

	/**
	 * The ordinal is the wire value, so inserting or reordering constants changes the type number
	 * of every later packet on both sides.
	 */
	public enum PacketTypes
	{
		PACKET_NMEIINV, PACKET_ACTIONTILE, PACKET_ATTUNESLOT, PACKET_CRAFTING
	}

	@Override
	public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player)
	{
		try
		{
			DataInputStream data = new DataInputStream( new ByteArrayInputStream( packet.field_73629_c ) );
			// A number matching no constant falls through every branch, and the packet is ignored.
			int type = data.readInt();

			// This type gets a fresh copy of the bytes after the 4-byte type int rather than the
			// stream; a 10-byte payload gives a 6-byte PacketNMEInv.
			if ( type == PacketTypes.PACKET_NMEIINV.ordinal() )
				handleNMEInv( new PacketNMEInv( Arrays.copyOfRange( packet.field_73629_c, 4, packet.field_73629_c.length ) ), (EntityPlayer) player );
			else if ( type == PacketTypes.PACKET_ACTIONTILE.ordinal() )
				handleActionTile( data, (EntityPlayer) player );
			else if ( type == PacketTypes.PACKET_ATTUNESLOT.ordinal() )
				handleAttuneSlot( data, (EntityPlayer) player );
			else if ( type == PacketTypes.PACKET_CRAFTING.ordinal() )
				handleCrafting( data, (EntityPlayer) player );
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * The only abstract handler, so each side must decide what an item-list packet means.
	 */
	protected abstract void handleNMEInv(PacketNMEInv p, EntityPlayer player) throws IOException;

	protected void handleActionTile(DataInputStream data, EntityPlayer player) throws IOException
	{
	}

	protected void handleAttuneSlot(DataInputStream data, EntityPlayer player) throws IOException
	{
	}

	protected void handleCrafting(DataInputStream data, EntityPlayer player) throws IOException
	{
	}

}

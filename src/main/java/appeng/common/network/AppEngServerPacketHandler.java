/*
 * Server side of the packet channel. It answers terminal item-list requests, runs GUI actions on
 * tiles and records what a client's terminal slot showed. Each step acts only when the player's
 * open container, or the addressed tile, is of the expected kind.
 */
package appeng.common.network;

import appeng.api.config.ViewItems;
import appeng.common.base.AppEngTile;
import appeng.common.network.packets.PacketNMEInv;
import appeng.me.container.ContainerTerminal;
import appeng.slot.SlotME;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

public class AppEngServerPacketHandler extends AppEngPacketHandlerBase
{

	// a terminal asks for its item list in the given view mode.
	@Override
	protected void handleNMEInv(PacketNMEInv p, EntityPlayer player) throws IOException
	{
		// Ignored unless the player's open container is a terminal.
		if ( player.field_71070_bA instanceof ContainerTerminal )
		{
			ContainerTerminal ct = (ContainerTerminal) player.field_71070_bA;
			DataInputStream data = new DataInputStream( new ByteArrayInputStream( p.data ) );
			// Skips a leading int of the request payload that this handler does not use; the view
			// name follows it.
			data.readInt();
			// A view name that matches no constant makes valueOf throw IllegalArgumentException.
			ct.imei.requestItems = ViewItems.valueOf( data.readUTF() );

			// The answer may span several packets, each sent to this player only.
			for (Packet250CustomPayload out : ct.imei.getDataPacket())
				PacketDispatcher.sendPacketToPlayer( out, player );
		}
	}

	@Override
	protected void handleActionTile(DataInputStream data, EntityPlayer player) throws IOException
	{
		// Coordinates are read as x, y, z, the order PacketActionTile writes them; the rest of the
		// stream after the action int is left for the tile's handler.
		TileEntity te = player.field_70170_p.func_72796_p( data.readInt(), data.readInt(), data.readInt() );
		int action = data.readInt();
		// The action runs only for a mod tile the player may use, and only for a server-side
		// player.
		if ( te instanceof AppEngTile && player instanceof EntityPlayerMP && ((AppEngTile) te).isCommonUseableByPlayer( player ) )
			((AppEngTile) te).actionHandler( (EntityPlayerMP) player, action, data );
	}

	// the item a terminal slot showed on the client, for the click that follows.
	@Override
	protected void handleAttuneSlot(DataInputStream data, EntityPlayer player) throws IOException
	{
		int slot = data.readInt();
		// The stack arrives as compressed NBT, as the client container writes it.
		ItemStack is = ItemStack.func_77949_a( CompressedStreamTools.func_74794_a( data ) );
		// The slot index is bounds-checked against the open container, and the slot must be an ME
		// slot before it is attuned.
		if ( slot >= 0 && slot < player.field_71070_bA.field_75151_b.size() && player.field_71070_bA.field_75151_b.get( slot ) instanceof SlotME )
			((SlotME) player.field_71070_bA.field_75151_b.get( slot )).attuneSlot( is );
	}

}

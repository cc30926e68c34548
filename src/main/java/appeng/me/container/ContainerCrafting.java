/*
 * Sends the crafting request to the viewing player as a small payload: first on the first
 * func_75142_b call, flagged by sent, then again on each triggerUpdate. Only the server side
 * sends, and a null request sends nothing.
 */
package appeng.me.container;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.gui.AppEngContainer;
import appeng.me.crafting.CraftRequest;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

// A crafting request: the server sends its item and how many are still to make to the player when
// the container opens and as it changes; the client's screen shows them.
public class ContainerCrafting extends AppEngContainer
{

	/**
	 * Null when the monitor subclass builds this container, until it finds a request; sendRequest
	 * skips a null one.
	 */
	CraftRequest request;
	public ItemStack shown;
	/**
	 * Set on the first func_75142_b, so the request goes out there once without waiting for a
	 * change.
	 */
	boolean sent = false;

	public ContainerCrafting(InventoryPlayer ip, IGridTileEntity te, CraftRequest request)
	{
		super( ip, (TileEntity) te );
		this.request = request;
	}

	void sendRequest()
	{
		if ( Platform.isClient() || request == null )
			return;

		try
		{
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream( b );
			// Payload order: packet type ordinal as an int, the item's two shorts, then the amount
			// still to make as an int; the reader must expect this order.
			d.writeInt( AppEngPacketHandlerBase.PacketTypes.PACKET_CRAFTING.ordinal() );
			d.writeShort( request.getRequest().field_77993_c );
			d.writeShort( request.getRequest().func_77960_j() );
			d.writeInt( request.getAmount() );
			PacketDispatcher.sendPacketToPlayer( new Packet250CustomPayload( AppEngConfiguration.PACKET_CHANNEL, b.toByteArray() ), ip.field_70458_d );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_75142_b()
	{
		super.func_75142_b();

		if ( !sent )
		{
			sent = true;
			sendRequest();
		}
	}

	@Override
	public void triggerUpdate()
	{
		super.triggerUpdate();
		sendRequest();
	}

}

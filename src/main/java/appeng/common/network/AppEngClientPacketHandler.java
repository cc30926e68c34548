package appeng.common.network;

import appeng.common.AppEng;
import appeng.common.network.packets.PacketNMEInv;
import appeng.gui.AppEngContainer;
import appeng.me.container.ContainerCrafting;
import appeng.me.container.ContainerTerminal;

import java.io.DataInputStream;
import java.io.IOException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class AppEngClientPacketHandler extends AppEngPacketHandlerBase
{

	// the terminal's item list, for the open terminal screen.
	@Override
	protected void handleNMEInv(PacketNMEInv p, EntityPlayer player)
	{
		AppEngContainer c = AppEng.getInstance().SideProxy.getContainer();
		// A packet for a screen that is no longer open is dropped.
		if ( c instanceof ContainerTerminal )
			((ContainerTerminal) c).imei.readPacket( p );
	}

	// the crafting request for the open crafting screen: its item, sized by how many are still to
	// make.
	@Override
	protected void handleCrafting(DataInputStream data, EntityPlayer player) throws IOException
	{
		AppEngContainer c = AppEng.getInstance().SideProxy.getContainer();
		if ( c instanceof ContainerCrafting )
		{
			// Layout: short id, short damage, int count; the count is set afterwards so it can
			// exceed what one stack holds.
			ItemStack is = new ItemStack( data.readShort(), 1, data.readShort() );
			is.field_77994_a = data.readInt();
			((ContainerCrafting) c).shown = is;
		}
	}

}

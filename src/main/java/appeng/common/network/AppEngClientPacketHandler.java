package appeng.common.network;

import appeng.common.AppEng;
import appeng.common.network.packets.PacketNMEInv;
import appeng.gui.AppEngContainer;
import appeng.me.container.ContainerTerminal;

import net.minecraft.entity.player.EntityPlayer;

public class AppEngClientPacketHandler extends AppEngPacketHandlerBase
{

	// the terminal's item list, for the open terminal screen.
	@Override
	protected void handleNMEInv(PacketNMEInv p, EntityPlayer player)
	{
		AppEngContainer c = AppEng.getInstance().SideProxy.getContainer();
		if ( c instanceof ContainerTerminal )
			((ContainerTerminal) c).imei.readPacket( p );
	}

}

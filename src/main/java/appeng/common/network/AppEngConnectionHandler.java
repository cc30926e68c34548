/*
 * On login, sends the joining player a localized chat message whenever the mod's built-in version
 * string differs from the version the mod currently records.
 */
package appeng.common.network;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.util.Platform;

import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.NetHandler;

public class AppEngConnectionHandler implements IConnectionHandler
{

	// tells a joining player when the version check found a newer version.
	@Override
	public void playerLoggedIn(Player player, NetHandler netHandler, INetworkManager manager)
	{
		// Any difference triggers the message, not only a newer version; since equals is called on
		// the constant, a null current version also counts as different.
		if ( !AppEngConfiguration.VERSION.equals( AppEng.getInstance().getCurrentVersion() ) )
			Platform.LocalizedChatMsg( "ChatMsg.NewVersion", (EntityPlayer) player );
	}

}

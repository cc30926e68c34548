// Stand-in for FML's IConnectionHandler (game host).
package cpw.mods.fml.common.network;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.NetHandler;

public interface IConnectionHandler
{

	void playerLoggedIn(Player player, NetHandler netHandler, INetworkManager manager);

}

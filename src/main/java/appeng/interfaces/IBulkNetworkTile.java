package appeng.interfaces;

import cpw.mods.fml.common.network.Player;

// a tile that sends its state to a watching player in one go.
public interface IBulkNetworkTile
{

	/**
	 * player is the watching player the whole state is sent to.
	 */
	void bulkUpdate(long instance, Player player);

}

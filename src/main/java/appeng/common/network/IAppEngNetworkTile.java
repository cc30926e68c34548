package appeng.common.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface IAppEngNetworkTile
{

	// WORLD: the tile's description packet; GUI: sent to the players watching its GUI.
	enum SyncTime
	{
		GUI, WORLD
	}

	boolean syncStyle(SyncTime st);

	/**
	 * Writes what handleTilePacket reads, in the same order.
	 */
	void configureTilePacket(DataOutputStream data) throws IOException;

	// true when the client must redraw the block.
	boolean handleTilePacket(DataInputStream data) throws IOException;

}

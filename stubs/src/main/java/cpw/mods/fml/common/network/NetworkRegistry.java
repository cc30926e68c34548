// Stand-in for FML's NetworkRegistry (game host): keeps GUI, connection and packet handlers.
package cpw.mods.fml.common.network;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkRegistry
{

	private static final NetworkRegistry INSTANCE = new NetworkRegistry();

	public final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
	public final List<IConnectionHandler> connectionHandlers = new ArrayList<IConnectionHandler>();
	final Map<Side, Map<String, IPacketHandler>> channels = new EnumMap<Side, Map<String, IPacketHandler>>( Side.class );

	public static NetworkRegistry instance()
	{
		return INSTANCE;
	}

	public void registerGuiHandler(Object mod, IGuiHandler handler)
	{
		guiHandlers.put( mod, handler );
	}

	public void registerConnectionHandler(IConnectionHandler handler)
	{
		connectionHandlers.add( handler );
	}

	public void registerChannel(IPacketHandler handler, String channel, Side side)
	{
		if ( !channels.containsKey( side ) )
			channels.put( side, new HashMap<String, IPacketHandler>() );
		// Keeps only the last handler per channel and side, while FML keeps every handler
		// registered on a channel and passes each the packet.
		channels.get( side ).put( channel, handler );
	}

}

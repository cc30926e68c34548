// Stand-in for FML's TickRegistry (game host): keeps the tick handlers per side.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class TickRegistry
{

	public static final Map<Side, List<ITickHandler>> handlers = new EnumMap<Side, List<ITickHandler>>( Side.class );

	static
	{
		handlers.put( Side.CLIENT, new ArrayList<ITickHandler>() );
		handlers.put( Side.SERVER, new ArrayList<ITickHandler>() );
	}

	public static void registerTickHandler(ITickHandler handler, Side side)
	{
		handlers.get( side ).add( handler );
	}

}

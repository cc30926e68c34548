/*
 * Each reset scans the grid's machines and rebuilds two maps keyed by frequency: one holds a
 * single input tunnel and the other a list of output tunnels. Tunnels on frequency 0 are left out,
 * and machines whose tile is missing are skipped. If two inputs share a frequency, the later one
 * in the machine list replaces the earlier.
 */
package appeng.me.cache;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridCache;
import appeng.api.me.util.IGridInterface;
import appeng.me.tile.TileP2PTunnel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Pairs the grid's tunnels by frequency: one input and any number of outputs each.
 */
public class P2PCache implements IGridCache
{

	public static int index;

	HashMap<Long, TileP2PTunnel> inputs = new HashMap<Long, TileP2PTunnel>();
	HashMap<Long, List<TileP2PTunnel>> outputs = new HashMap<Long, List<TileP2PTunnel>>();

	@Override
	public void reset(IGridInterface gi)
	{
		// Clearing first means that a null machine list leaves both maps empty rather than stale.
		inputs.clear();
		outputs.clear();

		List<TileRef<IGridMachine>> machines = gi.getMachines();
		if ( machines == null )
			return;

		for (TileRef<IGridMachine> r : machines)
		{
			try
			{
				IGridMachine m = r.getTile();
				if ( !(m instanceof TileP2PTunnel) || ((TileP2PTunnel) m).freq == 0 )
					continue;

				TileP2PTunnel t = (TileP2PTunnel) m;
				if ( !t.output )
					inputs.put( t.freq, t );
				else
				{
					// The list is created on the first output seen for a frequency, so every
					// stored list has at least one tunnel.
					if ( !outputs.containsKey( t.freq ) )
						outputs.put( t.freq, new ArrayList<TileP2PTunnel>() );
					outputs.get( t.freq ).add( t );
				}
			}
			catch (AppEngTileMissingException e)
			{
			}
		}
	}

	public TileP2PTunnel getInput(long freq)
	{
		return inputs.get( freq );
	}

	public Collection<TileP2PTunnel> getOutputs(long freq)
	{
		List<TileP2PTunnel> l = outputs.get( freq );
		// An unknown frequency gives a new empty list, never null, while a known one returns the
		// cached list itself.
		return l == null ? new ArrayList<TileP2PTunnel>() : l;
	}

}

/*
 * Each registered cache class gets its list index as an ID, and createCacheInstance builds a new
 * array with one fresh instance of each class at that index.
 */
package appeng.common.registries;

import appeng.api.IGridCacheRegistry;
import appeng.api.me.util.IGridCache;

import java.util.ArrayList;
import java.util.List;

public class GridCacheRegistry implements IGridCacheRegistry
{

	private final List<Class<? extends IGridCache>> caches = new ArrayList<Class<? extends IGridCache>>();

	@Override
	public int registerGridCache(Class<? extends IGridCache> cache)
	{
		caches.add( cache );
		// The first class registered gets 0, the second 1, and so on.
		return caches.size() - 1;
	}

	// one new cache per registered class, at its index.
	@Override
	public IGridCache[] createCacheInstance()
	{
		IGridCache[] out = new IGridCache[caches.size()];
		for (int x = 0; x < out.length; x++)
		{
			try
			{
				// Needs a constructor with no arguments; any failure ends in a RuntimeException
				// naming the class.
				out[x] = caches.get( x ).newInstance();
			}
			catch (Exception e)
			{
				throw new RuntimeException( "Unable to create grid cache " + caches.get( x ).getName(), e );
			}
		}
		return out;
	}

}

package appeng.api;

import appeng.api.me.util.IGridCache;

/**
 * A class registered after createCacheInstance has run is missing from the arrays made before.
 */
public interface IGridCacheRegistry
{

	// returns the index under which IGridInterface.getCacheByID finds the grid's cache.
	int registerGridCache(Class<? extends IGridCache> cache);

	// a new cache of each registered class, at its index.
	IGridCache[] createCacheInstance();

}

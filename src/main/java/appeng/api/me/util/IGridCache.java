package appeng.api.me.util;

/**
 * Created per grid by IGridCacheRegistry.createCacheInstance and fetched through
 * IGridInterface.getCacheByID.
 */
public interface IGridCache
{

	// called when the grid's members change.
	void reset(IGridInterface grid);

}

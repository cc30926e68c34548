/*
 * Supplies an item comparison provider for Forestry genetic items.
 */
package appeng.proxy;

import appeng.api.IItemComparisonProvider;

public interface IProxyForestry
{

	IItemComparisonProvider getGeneticsComparisonProvider();

}

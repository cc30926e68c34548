/*
 * Declares one call that records a pattern offered by a crafting provider.
 */
package appeng.api.me.tiles;

import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.ITileCraftingProvider;

public interface ICraftingTracker
{

	void addCraftingOption(ITileCraftingProvider provider, ICraftingPattern pattern);

}

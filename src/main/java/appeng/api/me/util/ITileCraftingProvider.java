/*
 * A pushable tile that offers crafting: it lists its options, hands them to a tracker, answers
 * requests with or without recursion, and finds patterns for an item.
 */
package appeng.api.me.util;

import appeng.api.me.tiles.ICraftingTracker;
import appeng.api.me.tiles.ITilePushable;
import appeng.api.me.tiles.InterfaceCraftingPattern;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ITileCraftingProvider extends ITilePushable
{

	void provideCrafting(ICraftingTracker tracker);

	List<ItemStack> getCraftingOptions();

	InterfaceCraftingResponse requestCrafting(ItemStack req, boolean enableRecursion);

	List<InterfaceCraftingPattern> findCraftingPatterns(ItemStack req);

}

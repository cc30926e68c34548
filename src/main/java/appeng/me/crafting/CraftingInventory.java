/*
 * Presents a controller's pattern set as an inventory that lists craftable outputs but stores
 * nothing. Its item-type total is the pattern count. A type is present only if some pattern
 * produces it, and each pattern output is reported as a crafting entry rather than stored stock.
 * Adds and addition checks hand the whole input back, extraction yields null, and every count is
 * 0.
 */
package appeng.me.crafting;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.util.HashSet;

import net.minecraft.item.ItemStack;

public class CraftingInventory implements IMEInventory
{
	protected HashSet<ICraftingPattern> patterns;
	protected TileController controller;

	public CraftingInventory(TileController tile, HashSet<ICraftingPattern> pats)
	{
		patterns = pats;
		controller = tile;
	}

	@Override
	public long getTotalItemTypes()
	{
		return patterns.size();
	}

	@Override
	public long storedItemTypes()
	{
		return 0;
	}

	@Override
	public long storedItemCount()
	{
		return 0;
	}

	@Override
	public long remainingItemTypes()
	{
		return 0;
	}

	@Override
	public long remainingItemCount()
	{
		return 0;
	}

	@Override
	public boolean containsItemType(IAEItemStack i)
	{
		// Membership means a pattern outputs this item, found through Crafting.findRecipe, even
		// though countOfItemType still reports 0.
		return Crafting.findRecipe(patterns, Platform.getSharedItemStack(i)) != null;
	}

	@Override
	public long countOfItemType(IAEItemStack i)
	{
		return 0;
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		return input;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		return null;
	}

	@Override
	public IItemList getAvailableItems(IItemList o)
	{
		// Patterns with a null output are skipped. The others go in through addCrafting, so
		// callers see them as craftable, not as stock.
		for (ICraftingPattern p : patterns)
		{
			ItemStack t = p.getOutput();

			if (t != null)
				o.addCrafting(AEItemStack.create(t));
		}

		return o;
	}

	@Override
	public IAEItemStack calculateItemAddition(IAEItemStack stack)
	{
		return stack;
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
	{
		return 0;
	}

	@Override
	public IItemList getAvailableItems()
	{
		return getAvailableItems(new ItemList());
	}
}

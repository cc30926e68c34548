/*
 * Layers access control on top of another inventory handler: every read or write call first checks
 * the flow setting and, for insertions, the allow or deny list, then delegates to the target. READ
 * makes insertions return the input untouched, and WRITE makes reads report nothing. canAccept is
 * the single filter that addItems, calculateItemAddition and getAvailableSpaceByItem share, and it
 * falls back to the target's own canAccept.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.config.FuzzyMode;
import appeng.api.config.ItemFlow;
import appeng.api.config.ListMode;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * Wraps another handler and adds a read/write flow restriction, a priority and a preformatted
 * allow or deny list. Capacity queries pass straight through to the target. Name and
 * grid setters are ignored, while the parent and grid getters read from the target.
 */
public class MEInventoryHandlerWrapper implements IMEInventory, IMEInventoryHandler
{

	/**
	 * Never read or written in this class; setParent and getParent go to the target instead.
	 */
	IMEInventoryHandler parent;
	ItemFlow flow = ItemFlow.READ_WRITE;

	/**
	 * A null list means no filter is active; canAccept then defers entirely to the target.
	 */
	List<ItemStack> preformatted;
	FuzzyMode fmode = FuzzyMode.Percent_99;
	ListMode lmode = ListMode.WHITELIST;
	
	IMEInventoryHandler target; // the wrapped handler

	int priority;
	/**
	 * Defaults to false, so matching is exact until setFuzzyPreformatted(true) is called.
	 */
	boolean fuzzy;

	public MEInventoryHandlerWrapper(IMEInventoryHandler handler)
	{
		target = handler;
		preformatted = null;
		// New wrappers start at priority 1 with no filter, allowing both reads and writes.
		priority = 1;
	}

	@Override
	public long storedItemTypes()
	{
		return target.storedItemTypes();
	}

	@Override
	public long storedItemCount()
	{
		return target.storedItemCount();
	}

	@Override
	public long remainingItemTypes()
	{
		return target.remainingItemTypes();
	}

	@Override
	public long remainingItemCount()
	{
		return target.remainingItemCount();
	}

	@Override
	public boolean containsItemType(IAEItemStack i)
	{
		// A write-only wrapper hides what the target holds, so this returns false without querying
		// the target.
		return flow != ItemFlow.WRITE && target.containsItemType(i);
	}

	@Override
	public long getTotalItemTypes()
	{
		return target.getTotalItemTypes();
	}

	@Override
	public long countOfItemType(IAEItemStack i)
	{
		return flow == ItemFlow.WRITE ? 0 : target.countOfItemType(i);
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		// Returning the whole input means nothing was stored, which is the same outcome as a
		// refused item.
		if ( flow == ItemFlow.READ )
			return input;

		if ( canAccept(input) )
			return target.addItems(input);

		return input;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		// Write-only wrappers return null from extraction, as if nothing could be taken out.
		if ( flow == ItemFlow.WRITE )
			return null;

		return target.extractItems(request);
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		if ( flow == ItemFlow.WRITE )
			return out;

		if ( target instanceof MEInventoryNetwork )
		{ // copy the network's items one by one at this wrapper's priority
			// The priority is set on out before any item is added, so every item copied from this
			// target carries this wrapper's priority.
			out.setCurrentPriority(getPriority());
			for (IAEItemStack iae : target.getAvailableItems())
			{
				out.add(iae);
			}
			return out;
		}

		out.setCurrentPriority(getPriority());
		return target.getAvailableItems(out);
	}

	@Override
	public IAEItemStack calculateItemAddition(IAEItemStack stack)
	{
		if ( flow == ItemFlow.READ )
			return stack;

		if ( canAccept(stack) )
			return target.calculateItemAddition(stack);

		return stack;
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
	{
		// Like addItems, a read-only wrapper or a refused item has no space.
		if ( flow == ItemFlow.READ || !canAccept(i) )
			return 0;
		return target.getAvailableSpaceByItem(i, maxNeeded);
	}

	@Override
	public IItemList getAvailableItems()
	{
		// A fresh empty list is returned rather than null, so callers can iterate it safely.
		if ( flow == ItemFlow.WRITE )
			return new ItemList();

		return target.getAvailableItems();
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int p)
	{
		priority = p;
	}

	@Override
	public long totalBytes()
	{
		return target.totalBytes();
	}

	@Override
	public long freeBytes()
	{
		return target.freeBytes();
	}

	@Override
	public long usedBytes()
	{
		return target.usedBytes();
	}

	@Override
	public long unusedItemCount()
	{
		return target.unusedItemCount();
	}

	@Override
	public boolean canHoldNewItem()
	{
		return target.canHoldNewItem();
	}

	/**
	 * Intentionally left empty; the target's update target is left unchanged.
	 */
	@Override
	public void setUpdateTarget(TileEntity e)
	{

	}

	@Override
	public List<ItemStack> getPreformattedItems()
	{
		return preformatted;
	}

	@Override
	public boolean isPreformatted()
	{
		return preformatted != null;
	}

	@Override
	public boolean isFuzzyPreformatted()
	{
		return fuzzy;
	}

	@Override
	public void setFuzzyPreformatted(boolean nf) {
		fuzzy = nf;
	}

	@Override
	public void setName(String name)
	{

	}

	@Override
	public String getName() {
		// Always null because setName stores nothing.
		return null;
	}

	@Override
	public void setGrid(IGridInterface grid) {
		
	}

	@Override
	public IGridInterface getGrid() {
		return target.getGrid();
	}

	public IMEInventoryHandler getTarget()
	{
		return target;		
	}

	@Override
	public void setParent(IMEInventoryHandler p)
	{
		// Parent links live on the target, so setting and reading the parent through the wrapper
		// stays consistent.
		target.setParent(p);
	}



	@Override
	public IMEInventoryHandler getParent()
	{
		return target.getParent();
	}

	@Override
	public void removeGrid(IGridInterface grid, IMEInventoryHandler ignore, List<IMEInventoryHandler> duplicates)
	{
		target.removeGrid(grid, ignore,duplicates);
	}

	@Override
	public void validate(List<IMEInventoryHandler> duplicates)
	{
		target.validate(duplicates);
	}

	@Override
	public boolean canAccept(IAEItemStack input)
	{
		// A stack that matches an entry returns at once, true for WHITELIST and false for
		// BLACKLIST. With no match, a non-empty whitelist refuses the stack, while a blacklist or
		// an empty whitelist leaves the decision to the target. For example, with a blacklist of
		// [cobblestone], cobblestone returns false and dirt goes on to target.canAccept.
		List<ItemStack> l = getPreformattedItems();
		
		if ( isPreformatted() )
		{
			boolean haslist = l.size() > 0 && lmode == ListMode.WHITELIST;
			
			for (int x = 0; x < l.size(); x++)
			{
				ItemStack is = l.get(x);
				// Null entries in the list are skipped, so they never match anything.
				if ( is != null )
				{
					if ( isFuzzyPreformatted() )
					{
						// The fuzzy comparison uses the mode stored by setPreformattedItems.
						if ( Platform.isSameItemFuzzy(is, Platform.getSharedItemStack(input), getFuzzyModePreformatted()) )
							return lmode == ListMode.WHITELIST;	
					}
					else
					{
						if ( Platform.isSameItemPrecise(is, Platform.getSharedItemStack(input)) )
							return lmode == ListMode.WHITELIST;						
					}
				}
			}
			
			if ( haslist ) return false;
		}

		
		return target.canAccept(input);
	}

	@Override
	public ItemFlow getFlow()
	{
		return flow;
	}

	@Override
	public void setFlow(ItemFlow p)
	{
		flow = p;
	}

	@Override
	public void setPreformattedItems(IItemList in, FuzzyMode fuzzyMode, ListMode lm)
	{
		// Passing null removes the filter, but the fuzzy mode and list mode are still overwritten.
		if ( in != null )
			preformatted = in.getItems();
		else
			preformatted = null;
		fmode = fuzzyMode;
		lmode = lm;
	}

	@Override
	public FuzzyMode getFuzzyModePreformatted()
	{
		return fmode;
	}
	
	@Override
	public ListMode getListMode()
	{
		return lmode;
	}
	
}

/*
 * Every call that reaches target passes two gates. The first is flow: READ refuses additions, and
 * WRITE hides the contents and blocks extraction. For additions, the second gate is the partition
 * list checked in canAccept. Stored and remaining counts go straight to the target past both
 * gates. After an add or extract reaches the target, updateTarget, if set, is marked as changed.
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
 * Makes a plain inventory usable as a cell: it adds flow, priority, a name and an allow or deny
 * list. An inventory has no bytes, so the byte counts are all 0.
 */
public class MEInventoryHandler implements IMEInventoryHandler
{

	IMEInventory target;
	ItemFlow flow = ItemFlow.READ_WRITE;
	/**
	 * Starts at 1, while CellInventory starts at 0.
	 */
	int priority = 1;
	String name;
	List<ItemStack> preformatted;
	boolean fuzzy;
	FuzzyMode fmode = FuzzyMode.Percent_99;
	ListMode lmode = ListMode.WHITELIST;
	IGridInterface grid;
	IMEInventoryHandler parent;
	TileEntity updateTarget;

	public MEInventoryHandler(IMEInventory inv)
	{
		target = inv;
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
	public long getTotalItemTypes()
	{
		return target.getTotalItemTypes();
	}

	@Override
	public boolean containsItemType(IAEItemStack i)
	{
		// A WRITE-only flow hides the contents: contains is false and the count is 0.
		return flow != ItemFlow.WRITE && target.containsItemType( i );
	}

	@Override
	public long countOfItemType(IAEItemStack i)
	{
		return flow == ItemFlow.WRITE ? 0 : target.countOfItemType( i );
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		// Refused input comes back as the same object, all of it left over.
		if ( flow == ItemFlow.READ || !canAccept( input ) )
			return input;
		IAEItemStack left = target.addItems( input );
		// Marked as changed even when nothing moved.
		if ( updateTarget != null )
			updateTarget.func_70296_d();
		return left;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		// null here means nothing was extracted.
		if ( flow == ItemFlow.WRITE )
			return null;
		IAEItemStack got = target.extractItems( request );
		if ( updateTarget != null )
			updateTarget.func_70296_d();
		return got;
	}

	@Override
	public IAEItemStack calculateItemAddition(IAEItemStack input)
	{
		if ( flow == ItemFlow.READ || !canAccept( input ) )
			return input;
		return target.calculateItemAddition( input );
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
	{
		if ( flow == ItemFlow.READ || !canAccept( i ) )
			return 0;
		return target.getAvailableSpaceByItem( i, maxNeeded );
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		if ( flow == ItemFlow.WRITE )
			return out;
		return target.getAvailableItems( out );
	}

	@Override
	public IItemList getAvailableItems()
	{
		return getAvailableItems( new ItemList() );
	}

	@Override
	public boolean canAccept(IAEItemStack input)
	{
		// No list, or an empty one, accepts every item.
		if ( preformatted == null || preformatted.isEmpty() )
			return true;

		ItemStack is = Platform.getSharedItemStack( input );
		// The first matching entry decides; null entries are skipped.
		for (ItemStack p : preformatted)
			if ( p != null && (fuzzy ? Platform.isSameItemFuzzy( p, is, fmode ) : Platform.isSameItemPrecise( p, is )) )
				return lmode == ListMode.WHITELIST;
		// With no match, a whitelist refuses and a blacklist allows.
		return lmode != ListMode.WHITELIST;
	}

	@Override
	public long totalBytes()
	{
		return 0;
	}

	@Override
	public long freeBytes()
	{
		return 0;
	}

	@Override
	public long usedBytes()
	{
		return 0;
	}

	@Override
	public long unusedItemCount()
	{
		return 0;
	}

	@Override
	public boolean canHoldNewItem()
	{
		// Judged only by free item types, as there are no bytes.
		return remainingItemTypes() > 0;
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
	public ItemFlow getFlow()
	{
		return flow;
	}

	@Override
	public void setFlow(ItemFlow f)
	{
		flow = f;
	}

	@Override
	public void setUpdateTarget(TileEntity e)
	{
		updateTarget = e;
	}

	@Override
	public List<ItemStack> getPreformattedItems()
	{
		return preformatted;
	}

	@Override
	public boolean isPreformatted()
	{
		// True for any non-null list, even an empty one that canAccept treats as no filter.
		return preformatted != null;
	}

	@Override
	public void setPreformattedItems(IItemList in, FuzzyMode fuzzyMode, ListMode lm)
	{
		// Keeps whatever in.getItems() returns; null clears the filter.
		preformatted = in == null ? null : in.getItems();
		// The fuzzy flag is not touched here; setFuzzyPreformatted sets it.
		fmode = fuzzyMode;
		lmode = lm;
	}

	@Override
	public boolean isFuzzyPreformatted()
	{
		return fuzzy;
	}

	@Override
	public void setFuzzyPreformatted(boolean f)
	{
		fuzzy = f;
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

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setName(String n)
	{
		name = n;
	}

	@Override
	public IGridInterface getGrid()
	{
		return grid;
	}

	@Override
	public void setGrid(IGridInterface g)
	{
		grid = g;
	}

	@Override
	public IMEInventoryHandler getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IMEInventoryHandler p)
	{
		parent = p;
	}

	@Override
	public void removeGrid(IGridInterface g, IMEInventoryHandler ignore, List<IMEInventoryHandler> duplicates)
	{
		// Forgets the grid only if it is the one being removed.
		if ( grid == g )
			grid = null;
	}

	@Override
	public void validate(List<IMEInventoryHandler> duplicates)
	{
	}

}

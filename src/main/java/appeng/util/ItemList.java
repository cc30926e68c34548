/*
 * Entries are private copies of the stacks passed in, reset to zero and then credited, so a
 * caller's stack is never stored or changed. Matching uses AEItemStack equality, so the counts
 * never decide which entry an item merges into. Each add, addStorage or addCrafting also raises
 * the entry's priority to the value from setCurrentPriority, and iteration follows first-insertion
 * order.
 */
package appeng.util;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

/**
 * One entry per item (id, damage and tag); adding an item again merges into its entry.
 */
public class ItemList implements IItemList
{

	/**
	 * Key and value are the same object, so looking up any equal stack returns the stored entry.
	 */
	private final Map<IAEItemStack, IAEItemStack> items = new LinkedHashMap<IAEItemStack, IAEItemStack>();
	private int currentPriority = 0;

	private IAEItemStack entry(IAEItemStack option)
	{
		IAEItemStack e = items.get( option );
		if ( e == null )
		{
			// The copy is reset so that a new entry starts at zero and the caller's counts are
			// added only once.
			e = option.copy();
			e.reset();
			items.put( e, e );
		}
		// Entries must be AEItemStack, since the priority field is read directly.
		AEItemStack ae = (AEItemStack) e;
		// Priority only rises: an item added under 5 and later under 2 keeps 5.
		ae.priority = Math.max( ae.priority, currentPriority );
		return e;
	}

	@Override
	public void add(IAEItemStack option)
	{
		if ( option == null )
			return;
		IAEItemStack e = entry( option );
		// Adding 10 and then 5 of one item leaves an entry of 15.
		e.incStackSize( option.getStackSize() );
		e.setCountRequestable( e.getCountRequestable() + option.getCountRequestable() );
		e.setCraftable( e.isCraftable() || option.isCraftable() );
	}

	@Override
	public void addStorage(IAEItemStack option)
	{
		// Only the size is credited; the requestable count and craftable flag are left alone.
		if ( option != null )
			entry( option ).incStackSize( option.getStackSize() );
	}

	@Override
	public void addCrafting(IAEItemStack option)
	{
		if ( option != null )
			entry( option ).setCraftable( true );
	}

	@Override
	public IAEItemStack findItem(IAEItemStack i)
	{
		return i == null ? null : items.get( i );
	}

	@Override
	public List<ItemStack> getItems()
	{
		List<ItemStack> out = new ArrayList<ItemStack>();
		// getItemStack gives each stack its own tag copy and a size clamped to the int range.
		for (IAEItemStack is : items.values())
			out.add( is.getItemStack() );
		return out;
	}

	@Override
	public void setCurrentPriority(int priority)
	{
		currentPriority = priority;
	}

	@Override
	public int size()
	{
		return items.size();
	}

	@Override
	public Iterator<IAEItemStack> iterator()
	{
		return items.values().iterator();
	}

}

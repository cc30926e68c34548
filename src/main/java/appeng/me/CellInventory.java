/*
 * Reads the "items" NBT list of a storage cell stack into an in-memory ItemList once, when it is
 * built. After each add or extract it writes the whole list back through save(), so the stack
 * mirrors the list. Capacity is a byte budget from the cell type, not a slot count: usedBytes sets
 * freeBytes, and that feeds remainingItemCount, remainingItemTypes, canHoldNewItem and
 * getAvailableSpaceByItem. getAvailableSpaceByItem is the gate that both addItems and
 * calculateItemAddition pass through. Partition settings live in the same tag and are read on
 * demand, while priority and the grid links stay only in fields.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.Util;
import appeng.api.config.FuzzyMode;
import appeng.api.config.ItemFlow;
import appeng.api.config.ListMode;
import appeng.api.me.items.IStorageCell;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.base.AppEngMultiItem;
import appeng.interfaces.ICellFeedBack;
import appeng.interfaces.INetworkNotifiable;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

/**
 * The items inside a storage cell, kept in the cell stack's NBT. Each type costs BytePerType bytes
 * and every 8 items one more byte.
 */
public class CellInventory implements IMEInventoryHandler
{

	/**
	 * The stack is edited in place: tag() and save() write into its NBT.
	 */
	ItemStack cell;
	IStorageCell type;
	/**
	 * Extracted entries stay here at size 0 and are not removed; stored(), the counts and save()
	 * all skip them.
	 */
	ItemList items = new ItemList();
	/**
	 * Held only in this field, not in the stack's NBT, so each new CellInventory from getCell
	 * starts at 0.
	 */
	int priority = 0;
	IGridInterface grid;
	IMEInventoryHandler parent;
	TileEntity updateTarget;

	/**
	 * Gives null for a null stack, for an item that is not a cell, or for a cell item whose
	 * isStorageCell refuses this stack.
	 */
	public static IMEInventoryHandler getCell(ItemStack is)
	{
		IStorageCell t = is == null ? null : cellType( is );
		if ( t != null && t.isStorageCell( is ) )
			return new CellInventory( is, t );
		return null;
	}

	// the cell item, or the multi item's sub-item that answers for the stack.
	static IStorageCell cellType(ItemStack is)
	{
		Object i = is.func_77973_b();
		// A multi item is resolved by damage value to its sub-item before the cell check.
		if ( i instanceof AppEngMultiItem )
			i = ((AppEngMultiItem) i).getSubItem( is.func_77960_j() );
		return i instanceof IStorageCell ? (IStorageCell) i : null;
	}

	public static boolean isBlackListed(IAEItemStack input)
	{
		ItemStack is = Platform.getSharedItemStack( input );
		if ( Util.isBasicBlackListed( is.field_77993_c, is.func_77960_j() ) )
			return true;
		// cells that may not be nested stay out of other cells.
		IStorageCell t = cellType( is );
		return t != null && !t.storableInStorageCell();
	}

	CellInventory(ItemStack is, IStorageCell t)
	{
		cell = is;
		type = t;
		NBTTagList l = tag().func_74761_m( "items" );
		for (int x = 0; x < l.func_74745_c(); x++)
		{
			NBTTagCompound c = (NBTTagCompound) l.func_74743_b( x );
			// Entries for which create gives null are dropped here, and they leave the NBT at the
			// next save, which rebuilds the list from items.
			IAEItemStack ais = AEItemStack.create( ItemStack.func_77949_a( c ) );
			if ( ais != null )
			{
				// The count comes from the long Cnt key, not from the stack's own size.
				ais.setStackSize( c.func_74763_f( "Cnt" ) );
				items.add( ais );
			}
		}
	}

	/**
	 * Attaches an empty compound on first use, so even reads such as getName leave the stack with
	 * a tag.
	 */
	NBTTagCompound tag()
	{
		if ( cell.func_77978_p() == null )
			cell.func_77982_d( new NBTTagCompound() );
		return cell.func_77978_p();
	}

	void save()
	{
		// The list is rebuilt from scratch on every call, so the cost grows with the number of
		// stored types.
		NBTTagList l = new NBTTagList();
		for (IAEItemStack ais : items)
			if ( ais.getStackSize() > 0 )
			{
				NBTTagCompound c = Platform.getSharedItemStack( ais ).func_77955_b( new NBTTagCompound() );
				c.func_74772_a( "Cnt", ais.getStackSize() );
				l.func_74742_a( c );
			}
		tag().func_74782_a( "items", l );

		// Marks the holder as changed and, if it takes cell feedback, signals index 0.
		if ( updateTarget != null )
		{
			updateTarget.func_70296_d();
			if ( updateTarget instanceof ICellFeedBack )
				((ICellFeedBack) updateTarget).updateCellIndex( 0 );
		}
	}

	IAEItemStack stored(IAEItemStack i)
	{
		IAEItemStack s = items.findItem( i );
		// A zero-size entry counts as absent, so containsItemType and countOfItemType ignore types
		// that have been drained.
		return s != null && s.getStackSize() > 0 ? s : null;
	}

	@Override
	public long storedItemTypes()
	{
		long n = 0;
		for (IAEItemStack ais : items)
			if ( ais.getStackSize() > 0 )
				n++;
		return n;
	}

	@Override
	public long storedItemCount()
	{
		long n = 0;
		for (IAEItemStack ais : items)
			if ( ais.getStackSize() > 0 )
				n += ais.getStackSize();
		return n;
	}

	@Override
	public long getTotalItemTypes()
	{
		return type.getTotalTypes( cell );
	}

	@Override
	public long totalBytes()
	{
		return type.getBytes( cell );
	}

	@Override
	public long usedBytes()
	{
		// Each type pays BytePerType, and items pay one byte for each eight started. With
		// BytePerType 8, 3 types and 20 items: 3*8 + (20+7)/8 = 24 + 3 = 27.
		return storedItemTypes() * type.BytePerType( cell ) + (storedItemCount() + 7) / 8;
	}

	@Override
	public long freeBytes()
	{
		return Math.max( 0, totalBytes() - usedBytes() );
	}

	@Override
	public long unusedItemCount()
	{
		// Items that still fit in the last, partly filled byte. With 20 stored, 20 % 8 = 4, so 4
		// more fit. A multiple of 8 gives 0.
		long r = storedItemCount() % 8;
		return r == 0 ? 0 : 8 - r;
	}

	@Override
	public long remainingItemCount()
	{
		// Continuing with 100 total bytes: free is 73, so 73*8 + 4 = 588 more items of types
		// already stored.
		return freeBytes() * 8 + unusedItemCount();
	}

	@Override
	public long remainingItemTypes()
	{
		// Limited by the types left and by how many type costs the free bytes can pay. The clamp
		// at 0 keeps an over-full cell from going negative.
		return Math.max( 0, Math.min( getTotalItemTypes() - storedItemTypes(), freeBytes() / type.BytePerType( cell ) ) );
	}

	@Override
	public boolean canHoldNewItem()
	{
		// The test is strictly greater, so at least one byte is left for items after the type cost
		// is paid. With BytePerType 8 and 8 free bytes this is false.
		return remainingItemTypes() > 0 && freeBytes() > type.BytePerType( cell );
	}

	@Override
	public boolean containsItemType(IAEItemStack i)
	{
		return stored( i ) != null;
	}

	@Override
	public long countOfItemType(IAEItemStack i)
	{
		IAEItemStack s = stored( i );
		return s == null ? 0 : s.getStackSize();
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
	{
		if ( !canAccept( i ) )
			return 0;
		// A stored type can use all remaining item room, but a new type pays its type cost first.
		// With 73 free, BytePerType 8 and 4 unused: (73-8)*8 + 4 = 524.
		long space = stored( i ) != null ? remainingItemCount() : canHoldNewItem() ? (freeBytes() - type.BytePerType( cell )) * 8 + unusedItemCount() : 0;
		return Math.min( space, maxNeeded );
	}

	@Override
	public IAEItemStack calculateItemAddition(IAEItemStack input)
	{
		if ( input == null )
			return null;
		// Same sum as addItems, but items and NBT are left alone; null means all of it would fit.
		long fit = getAvailableSpaceByItem( input, input.getStackSize() );
		if ( fit >= input.getStackSize() )
			return null;
		IAEItemStack left = input.copy();
		left.setStackSize( input.getStackSize() - fit );
		return left;
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		if ( input == null )
			return null;
		long fit = getAvailableSpaceByItem( input, input.getStackSize() );
		// Hands back the very input object when nothing fits.
		if ( fit <= 0 )
			return input;

		IAEItemStack s = items.findItem( input );
		// A drained entry at 0 is reused in place; the max stops a negative size from eating into
		// the new count.
		if ( s != null )
			s.setStackSize( Math.max( 0, s.getStackSize() ) + fit );
		else
		{
			IAEItemStack n = input.copy();
			n.setStackSize( fit );
			items.add( n );
		}
		// Saved before the holder is told, so the stack's NBT already matches by then.
		save();
		// the cell's holder hears of what entered it.
		if ( updateTarget instanceof INetworkNotifiable )
		{
			IAEItemStack n = input.copy();
			n.setStackSize( fit );
			((INetworkNotifiable) updateTarget).notifyAddItems( n );
		}

		if ( fit >= input.getStackSize() )
			return null;
		IAEItemStack left = input.copy();
		left.setStackSize( input.getStackSize() - fit );
		return left;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		IAEItemStack s = request == null ? null : stored( request );
		if ( s == null )
			return null;

		// Never more than is stored: asking for 10 of 4 returns 4 and leaves the entry at 0.
		long got = Math.min( s.getStackSize(), request.getStackSize() );
		s.setStackSize( s.getStackSize() - got );
		save();

		IAEItemStack out = request.copy();
		out.setStackSize( got );
		if ( updateTarget instanceof INetworkNotifiable )
			((INetworkNotifiable) updateTarget).notifyExtractItems( out );
		return out;
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		for (IAEItemStack ais : items)
			if ( ais.getStackSize() > 0 )
				out.add( ais.copy() );
		return out;
	}

	@Override
	public IItemList getAvailableItems()
	{
		return getAvailableItems( new ItemList() );
	}

	@Override
	public boolean canAccept(IAEItemStack input)
	{
		// The global and cell-type blacklists refuse an item before any partition list is looked
		// at.
		if ( isBlackListed( input ) || type.isBlackListed( cell, input ) )
			return false;

		if ( isPreformatted() )
		{
			ItemStack is = Platform.getSharedItemStack( input );
			boolean found = false;
			// Fuzzy matching uses the stored FuzzyMode; otherwise the match must be precise.
			for (ItemStack p : getPreformattedItems())
				if ( isFuzzyPreformatted() ? Platform.isSameItemFuzzy( p, is, getFuzzyModePreformatted() ) : Platform.isSameItemPrecise( p, is ) )
					found = true;
			// A listed item passes a whitelist and fails a blacklist; an unlisted item does the
			// reverse.
			return found == (getListMode() == ListMode.WHITELIST);
		}
		return true;
	}

	@Override
	public List<ItemStack> getPreformattedItems()
	{
		List<ItemStack> out = new ArrayList<ItemStack>();
		NBTTagList l = tag().func_74761_m( "PF" );
		for (int x = 0; x < l.func_74745_c(); x++)
			out.add( ItemStack.func_77949_a( (NBTTagCompound) l.func_74743_b( x ) ) );
		return out;
	}

	@Override
	public void setPreformattedItems(IItemList in, FuzzyMode fuzzy, ListMode mode)
	{
		// A null list stores an empty PF list, and that makes isPreformatted false.
		NBTTagList l = new NBTTagList();
		if ( in != null )
			for (IAEItemStack ais : in)
				l.func_74742_a( Platform.getSharedItemStack( ais ).func_77955_b( new NBTTagCompound() ) );
		tag().func_74782_a( "PF", l );
		tag().func_74778_a( "FuzzyMode", fuzzy.name() );
		tag().func_74778_a( "ListMode", mode.name() );
	}

	@Override
	public boolean isPreformatted()
	{
		return tag().func_74761_m( "PF" ).func_74745_c() > 0;
	}

	@Override
	public boolean isFuzzyPreformatted()
	{
		// Fuzzy is its own boolean key; setPreformattedItems does not set it.
		return tag().func_74767_n( "Fuzzy" );
	}

	@Override
	public void setFuzzyPreformatted(boolean f)
	{
		tag().func_74757_a( "Fuzzy", f );
	}

	@Override
	public FuzzyMode getFuzzyModePreformatted()
	{
		// When the key is missing it falls back to Percent_99, as getListMode below falls back to
		// WHITELIST.
		return tag().func_74764_b( "FuzzyMode" ) ? FuzzyMode.valueOf( tag().func_74779_i( "FuzzyMode" ) ) : FuzzyMode.Percent_99;
	}

	@Override
	public ListMode getListMode()
	{
		return tag().func_74764_b( "ListMode" ) ? ListMode.valueOf( tag().func_74779_i( "ListMode" ) ) : ListMode.WHITELIST;
	}

	@Override
	public String getName()
	{
		return tag().func_74779_i( "PartitionName" );
	}

	@Override
	public void setName(String name)
	{
		tag().func_74778_a( "PartitionName", name );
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
		// Cells always report read-write; setFlow below has no effect.
		return ItemFlow.READ_WRITE;
	}

	@Override
	public void setFlow(ItemFlow p)
	{
	}

	@Override
	public void setUpdateTarget(TileEntity e)
	{
		updateTarget = e;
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

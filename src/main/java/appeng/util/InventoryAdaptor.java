package appeng.util;

import appeng.api.config.FuzzyMode;
import appeng.util.inv.AdaptorIInventory;
import appeng.util.inv.IInventoryDestination;
import appeng.util.inv.WrapperMCISidedInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraftforge.common.ForgeDirection;

/**
 * Moves items in and out of something that holds them. The add methods return what did not fit
 * (null when all did); the remove methods return what was taken (null when nothing) and take only
 * one kind of item, matching the filter (null takes any) and accepted by the destination.
 */
public abstract class InventoryAdaptor
{

	// a player's inventory, a chest (both halves of a double chest) or another inventory as seen
	// from side d; null for anything else.
	public static InventoryAdaptor getAdaptor(Object te, ForgeDirection d)
	{
		// Order matters: a chest is checked before IInventory so both halves are used, and a sided
		// inventory before a plain one so d is honoured.
		if ( te instanceof EntityPlayer )
			return new AdaptorIInventory( ((EntityPlayer) te).field_71071_by );
		if ( te instanceof TileEntityChest )
			return new AdaptorIInventory( Platform.GetChestInv( (TileEntity) te ) );
		if ( te instanceof ISidedInventory )
			return new AdaptorIInventory( new WrapperMCISidedInventory( (ISidedInventory) te, d ) );
		if ( te instanceof IInventory )
			return new AdaptorIInventory( (IInventory) te );
		return null;
	}

	protected abstract ItemStack add(ItemStack is, boolean doAdd);

	protected abstract ItemStack remove(int howMany, ItemStack filter, FuzzyMode mode, IInventoryDestination dest, boolean doRemove);

	public abstract boolean containsItems();

	public ItemStack addItems(ItemStack is)
	{
		// A null stack leaves nothing over.
		return is == null ? null : add( is, true );
	}

	public ItemStack simulateAdd(ItemStack is)
	{
		// Like addItems, but changes nothing.
		return is == null ? null : add( is, false );
	}

	public ItemStack removeItems(int howMany, ItemStack filter, IInventoryDestination dest)
	{
		// A null mode means exact matching on item, damage and tag.
		return remove( howMany, filter, null, dest, true );
	}

	public ItemStack simulateRemove(int howMany, ItemStack filter, IInventoryDestination dest)
	{
		return remove( howMany, filter, null, dest, false );
	}

	public ItemStack removeSimilarItems(int howMany, ItemStack filter, FuzzyMode mode, IInventoryDestination dest)
	{
		return remove( howMany, filter, mode, dest, true );
	}

	public ItemStack simulateSimilarRemove(int howMany, ItemStack filter, FuzzyMode mode, IInventoryDestination dest)
	{
		return remove( howMany, filter, mode, dest, false );
	}

	// whether is may be taken for this filter and destination.
	protected static boolean matches(ItemStack is, ItemStack filter, FuzzyMode mode, IInventoryDestination dest)
	{
		// && binds tighter than ||. A null stack never matches. With a filter the stack must match
		// it, exactly without a mode or fuzzily with one.
		if ( is == null || filter != null && !(mode == null ? Platform.isSameItem( is, filter ) : Platform.isSameItemFuzzy( is, filter, mode )) )
			return false;
		// A null destination accepts everything.
		return dest == null || dest.canInsert( is );
	}

}

/*
 * Declares what a storage cell item reports: its byte capacity, bytes per type, type limit,
 * whether it refuses a given stack, and whether the item itself may be stored in cells.
 */
package appeng.api.me.items;

import appeng.api.IAEItemStack;

import net.minecraft.item.ItemStack;

public interface IStorageCell
{

	boolean isStorageCell(ItemStack i);

	int getBytes(ItemStack cellItem);

	int BytePerType(ItemStack cellItem);

	int getTotalTypes(ItemStack cellItem);

	boolean isBlackListed(ItemStack cellItem, IAEItemStack requestedAddition);

	// false keeps this item out of storage cells.
	boolean storableInStorageCell();

}

/*
 * Tells whether a stack is a cell and gives its inventory handler.
 */
package appeng.api;

import appeng.api.me.util.IMEInventoryHandler;

import net.minecraft.item.ItemStack;

public interface ICellHandler
{

	boolean isCell(ItemStack is);

	IMEInventoryHandler getCellHandler(ItemStack is);

}

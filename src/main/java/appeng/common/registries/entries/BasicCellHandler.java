/*
 * Both methods call CellInventory.getCell; a stack is a cell exactly when that call returns
 * non-null, and that same result serves as its handler.
 */
package appeng.common.registries.entries;

import appeng.api.ICellHandler;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.CellInventory;

import net.minecraft.item.ItemStack;

// the storage cells of this mod.
public class BasicCellHandler implements ICellHandler
{

	@Override
	public boolean isCell(ItemStack is)
	{
		return CellInventory.getCell( is ) != null;
	}

	@Override
	public IMEInventoryHandler getCellHandler(ItemStack is)
	{
		return CellInventory.getCell( is );
	}

}

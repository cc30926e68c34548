package appeng.common.registries.entries;

import appeng.api.ICellHandler;
import appeng.api.me.util.IMEInventoryHandler;

import net.minecraft.item.ItemStack;

// no creative cell item is part of this build, so no stack is one.
public class CreativeCellHandler implements ICellHandler
{

	@Override
	public boolean isCell(ItemStack is)
	{
		// Registering it changes no lookup result.
		return false;
	}

	@Override
	public IMEInventoryHandler getCellHandler(ItemStack is)
	{
		return null;
	}

}

/*
 * The handler list is static and shared by all instances, so adding through any instance feeds the
 * static queries. The queries ask handlers in registration order and stop at the first that claims
 * a stack.
 */
package appeng.common.registries;

import appeng.api.ICellHandler;
import appeng.api.ICellRegistry;
import appeng.api.me.util.IMEInventoryHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class AppEngCellRegistry implements ICellRegistry
{

	private static final List<ICellHandler> handlers = new ArrayList<ICellHandler>();

	@Override
	public void addCellHandler(ICellHandler h)
	{
		handlers.add( h );
	}

	public static boolean isCell(ItemStack is)
	{
		// A null stack is never a cell, and no handler is asked about it.
		if ( is != null )
			for (ICellHandler h : handlers)
				if ( h.isCell( is ) )
					return true;
		return false;
	}

	// the inventory of the first handler that takes the stack, or null.
	public static IMEInventoryHandler getCellHandler(ItemStack is)
	{
		if ( is != null )
			for (ICellHandler h : handlers)
				if ( h.isCell( is ) )
					return h.getCellHandler( is );
		return null;
	}

}

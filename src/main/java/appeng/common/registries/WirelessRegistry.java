/*
 * Ordered list of wireless terminal handlers; the lookup returns the first handler whose canHandle
 * accepts the stack, and isWirelessTerminal only checks that lookup for non-null.
 */
package appeng.common.registries;

import appeng.api.IWirelessTermHandler;
import appeng.api.IWirelessTermRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class WirelessRegistry implements IWirelessTermRegistry
{

	private final List<IWirelessTermHandler> handlers = new ArrayList<IWirelessTermHandler>();

	@Override
	public void registerWirelessHandler(IWirelessTermHandler handler)
	{
		handlers.add( handler );
	}

	@Override
	public boolean isWirelessTerminal(ItemStack is)
	{
		return getWirelessTerminalHandler( is ) != null;
	}

	@Override
	public IWirelessTermHandler getWirelessTerminalHandler(ItemStack is)
	{
		// A null stack gets no handler, and no handler is asked about it.
		if ( is != null )
			for (IWirelessTermHandler h : handlers)
				if ( h.canHandle( is ) )
					return h;
		return null;
	}

}

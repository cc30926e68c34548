package appeng.api;

import net.minecraft.item.ItemStack;

public interface IWirelessTermRegistry
{

	/**
	 * Registration order matters: the first matching handler is the one returned.
	 */
	void registerWirelessHandler(IWirelessTermHandler handler);

	boolean isWirelessTerminal(ItemStack is);

	// the first registered handler that can handle the item, or null.
	IWirelessTermHandler getWirelessTerminalHandler(ItemStack is);

}

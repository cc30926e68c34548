/*
 * Accepts stacks whose item is the wireless terminal item and forwards power use and power checks
 * to that item; the player argument goes unused.
 */
package appeng.common.registries.entries;

import appeng.api.IWirelessTermHandler;
import appeng.me.item.ItemWirelessTerminal;

import cpw.mods.fml.common.network.Player;

import net.minecraft.item.ItemStack;

// the wireless terminal of this mod, powered from the energy in its stack.
public class BasicTerminalHandler implements IWirelessTermHandler
{

	@Override
	public boolean canHandle(ItemStack is)
	{
		return is.func_77973_b() instanceof ItemWirelessTerminal;
	}

	@Override
	public boolean usePower(Player player, float amount, ItemStack is)
	{
		// The cast holds only for stacks that canHandle accepted.
		return ((ItemWirelessTerminal) is.func_77973_b()).usePower( is, amount );
	}

	@Override
	public boolean hasPower(Player player, ItemStack is)
	{
		// Any stored power above zero counts as having power.
		return ((ItemWirelessTerminal) is.func_77973_b()).getStoredPower( is ) > 0;
	}

}

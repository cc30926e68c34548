/*
 * Declares a handler for wireless terminal items that says whether it handles a stack, and checks
 * and spends power.
 */
package appeng.api;

import cpw.mods.fml.common.network.Player;

import net.minecraft.item.ItemStack;

public interface IWirelessTermHandler
{

	boolean canHandle(ItemStack is);

	boolean usePower(Player player, float amount, ItemStack is);

	boolean hasPower(Player player, ItemStack is);

}

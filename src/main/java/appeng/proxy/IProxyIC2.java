/*
 * Declares the IndustrialCraft 2 hooks: macerator and compressor recipes, joining or leaving the
 * energy net, and the cable item.
 */
package appeng.proxy;

import appeng.common.base.AppEngTile;

import net.minecraft.item.ItemStack;

public interface IProxyIC2
{

	void addMaceratorRecipe(ItemStack in, ItemStack out);

	void addCompressorRecipe(ItemStack in, ItemStack out);

	void addToEnergyNet(AppEngTile te);

	void removeFromEnergyNet(AppEngTile te);

	ItemStack getCable();

}

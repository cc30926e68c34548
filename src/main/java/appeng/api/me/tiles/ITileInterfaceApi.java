/*
 * Declares item exchange between a tile and the network using plain ItemStacks: space checks,
 * adding and extracting with a flag that says whether to act or only test, and listing the
 * contents.
 */
package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventory;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ITileInterfaceApi
{

	IMEInventory getApiArray();

	boolean containsItems();

	int apiCurrentAvailableSpace(ItemStack stack, int MaxNeeded);

	// return what was not added.
	ItemStack apiAddNetworkItem(ItemStack stack, boolean doAdd);

	ItemStack apiExtractNetworkItem(ItemStack stack, boolean doExtract);

	List<ItemStack> apiGetNetworkContents();

}

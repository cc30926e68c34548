/*
 * Declares a tile that owns a facade proxy and can drop removed facade items.
 */
package appeng.proxy.helpers;

import net.minecraft.item.ItemStack;

public interface IFacadeTile
{

	IFacadeProxy getFacadeProxy();

	void dropFacadeItem(ItemStack facade);

}

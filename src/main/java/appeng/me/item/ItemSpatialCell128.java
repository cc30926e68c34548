/*
 * Defines the spatial storage cell variant whose getMaxStoredDim is 128, with its own name and
 * icon; everything else comes from ItemSpatialCell2.
 */
package appeng.me.item;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;

import net.minecraft.item.ItemStack;

public class ItemSpatialCell128 extends ItemSpatialCell2
{

	public ItemSpatialCell128(AppEngMultiItem id)
	{
		super(id);
		unlocalizedName = "Spatial128Dim";
		myIcon = AppEngTextureRegistry.Items.Spatial128Dim;
	}

	@Override
	public int getMaxStoredDim(ItemStack myitem)
	{
		return 128;
	}
}

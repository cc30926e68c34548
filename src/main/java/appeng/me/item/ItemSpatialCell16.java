/*
 * Defines the spatial storage cell variant whose getMaxStoredDim is 16, with its own name and
 * icon; everything else comes from ItemSpatialCell2.
 */
package appeng.me.item;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;

import net.minecraft.item.ItemStack;

public class ItemSpatialCell16 extends ItemSpatialCell2
{

	public ItemSpatialCell16(AppEngMultiItem id)
	{
		super(id);
		unlocalizedName = "Spatial16Dim";
		myIcon = AppEngTextureRegistry.Items.Spatial16Dim;
	}

	@Override
	public int getMaxStoredDim(ItemStack myitem)
	{
		return 16;
	}
}

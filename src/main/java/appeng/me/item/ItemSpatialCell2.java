package appeng.me.item;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;

import net.minecraft.item.ItemStack;

/**
 * Spatial cell with a maximum stored dimension of 2; larger cells override the size.
 */
public class ItemSpatialCell2 extends AppEngSubItem
{

	public ItemSpatialCell2(AppEngMultiItem id)
	{
		super( id );
		unlocalizedName = "Spatial2Dim";
		myIcon = AppEngTextureRegistry.Items.Spatial2Dim;
	}

	public int getMaxStoredDim(ItemStack myitem)
	{
		// Fixed for every stack; the argument is not read, so nothing stored in it changes the
		// size.
		return 2;
	}
}

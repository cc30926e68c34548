/*
 * 16k cell: bytes is 16384, and the inherited 4k BytePerType of bytes / 128 makes each stored type
 * cost 128 bytes; its internal part is a storage block.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;

import net.minecraft.item.ItemStack;

public class ItemCell16k extends ItemCell4k
{

	public ItemCell16k(AppEngMultiItem id)
	{
		super( id );
		unlocalizedName = "16k";
		bytes = 16384;
		myIcon = AppEngTextureRegistry.Items.Cell16k;
	}

	@Override
	protected ItemStack getInternalPart()
	{
		return Materials.matStorageBlock.func_77946_l();
	}
}

/*
 * 64k cell: bytes is 65536, and the inherited 4k BytePerType of bytes / 128 makes each stored type
 * cost 512 bytes; its internal part is a storage cluster.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;

import net.minecraft.item.ItemStack;

public class ItemCell64k extends ItemCell4k
{

	public ItemCell64k(AppEngMultiItem id)
	{
		super( id );
		unlocalizedName = "64k";
		bytes = 65536;
		myIcon = AppEngTextureRegistry.Items.Cell64k;
	}

	@Override
	protected ItemStack getInternalPart()
	{
		return Materials.matStorageCluster.func_77946_l();
	}
}

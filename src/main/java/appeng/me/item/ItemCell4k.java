package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;

import net.minecraft.item.ItemStack;

/**
 * Storage cell of 4096 bytes; each type costs 1/128 of the cell, as in the 1k cell.
 */
public class ItemCell4k extends ItemCell1k
{

	public ItemCell4k(AppEngMultiItem id)
	{
		super( id );
		unlocalizedName = "4k";
		bytes = 4096;
		myIcon = AppEngTextureRegistry.Items.Cell4k;
	}

	@Override
	public int BytePerType(ItemStack c)
	{
		// Scales with bytes, so subclasses that change only bytes follow it: 4096 / 128 = 32 here.
		return bytes / 128;
	}

	@Override
	protected ItemStack getInternalPart()
	{
		return Materials.matStorageSegment.func_77946_l();
	}
}

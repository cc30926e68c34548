/*
 * Registers with its multi-item in the constructor and keeps the returned index as the damage that
 * builds and recognises its stacks. The hook methods give default answers (no tooltip lines, stack
 * unchanged, no use) for subclasses to override.
 */
package appeng.common.base;

import appeng.common.AppEngTextureRegistry;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * One logical item sharing a multi-item ID; its damage value is the index returned when it registers
 * with the multi-item.
 */
public abstract class AppEngSubItem
{

	protected String unlocalizedName = "Untitled Item";
	protected AppEngTextureRegistry.Texture myIcon;

	protected int metaData;
	protected AppEngMultiItem imi;

	public AppEngSubItem(AppEngMultiItem mi)
	{
		imi = mi;
		metaData = mi.addSubItem( this );
	}

	public ItemStack getItemStack()
	{
		return new ItemStack( imi, 1, metaData );
	}

	public boolean isItemType(ItemStack is)
	{
		// Matches only when both the item ID and the damage agree; a null stack never matches.
		return is != null && is.field_77993_c == imi.field_77779_bT && is.func_77960_j() == metaData;
	}

	public void addInformation(ItemStack is, EntityPlayer player, List lines, boolean verbose)
	{

	}

	public ItemStack onItemRightClick(ItemStack is, World w, EntityPlayer player)
	{
		return is;
	}

	public boolean onItemUse(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}
}

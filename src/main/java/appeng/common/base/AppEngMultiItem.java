/*
 * One item ID serves many sub-items. Each sub-item registers through addSubItem, and the list
 * index it gets back is the damage value its stacks carry. Every per-stack hook (name, icon,
 * tooltip, right click, use on a block) looks up the sub-item by the stack's damage and hands the
 * call to it. When the damage matches no registered sub-item, the hook falls back to a neutral
 * answer instead. The creative list shows one stack per sub-item, in registration order.
 */
package appeng.common.base;

import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.AutoID;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * Item holding several sub-items; the stack damage value picks the sub-item, which answers for it.
 */
public class AppEngMultiItem extends Item
{

	private final List<AppEngSubItem> subItems = new ArrayList<AppEngSubItem>();

	public AppEngMultiItem(AutoID itemID) {
		super( itemID.get() );
		itemID.setID( this, field_77779_bT - 256 );
		func_77627_a( true );
		func_77637_a( AppEngConfiguration.creativeTab );
	}

	/**
	 * Appends the sub-item and returns its index, which the caller keeps as its damage value;
	 * removing or reordering entries would change which sub-item an existing stack maps to.
	 */
	int addSubItem(AppEngSubItem si)
	{
		subItems.add( si );
		return subItems.size() - 1;
	}

	/**
	 * Returns null for negative or out-of-range damage; with three sub-items, damage 0 to 2
	 * resolve and damage 3 gives null.
	 */
	public AppEngSubItem getSubItem(int damage)
	{
		if ( damage < 0 || damage >= subItems.size() )
			return null;
		return subItems.get( damage );
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		AppEngSubItem si = getSubItem( is.func_77960_j() );
		// An unknown damage still yields a name key, ending in INVALID ITEM.
		return "AppEng.Items." + (si == null ? "INVALID ITEM" : si.unlocalizedName);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94581_a(IconRegister ir)
	{
		AppEngTextureRegistry.loadTextures( ir, AppEngTextureRegistry.Items );
	}

	@Override
	public Icon func_77617_a(int damage)
	{
		AppEngSubItem si = getSubItem( damage );
		// Returns a null icon for an unknown damage.
		return si == null ? null : si.myIcon.get();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack is, EntityPlayer player, List lines, boolean verbose)
	{
		AppEngSubItem si = getSubItem( is.func_77960_j() );
		if ( si != null )
			si.addInformation( is, player, lines, verbose );
	}

	@Override
	public ItemStack func_77659_a(ItemStack is, World w, EntityPlayer player)
	{
		AppEngSubItem si = getSubItem( is.func_77960_j() );
		// An unknown damage returns the stack unchanged.
		return si == null ? is : si.onItemRightClick( is, w, player );
	}

	@Override
	public boolean func_77648_a(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		AppEngSubItem si = getSubItem( is.func_77960_j() );
		// An unknown damage counts as not used.
		return si != null && si.onItemUse( is, player, w, x, y, z, side, hitX, hitY, hitZ );
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77633_a(int id, CreativeTabs tab, List list)
	{
		// Each stack is built by its sub-item, so it carries that sub-item's registered damage.
		for (AppEngSubItem si : subItems)
			list.add( si.getItemStack() );
	}

}

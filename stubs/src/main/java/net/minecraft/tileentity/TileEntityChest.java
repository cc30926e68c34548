// Stand-in for Minecraft's TileEntityChest (game host): a 27-slot inventory.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class TileEntityChest extends TileEntity implements IInventory
{

	private final ItemStack[] field_70428_i = new ItemStack[27];

	@Override
	public int func_70302_i_()
	{
		return field_70428_i.length;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return field_70428_i[i];
	}

	@Override
	public ItemStack func_70298_a(int i, int n)
	{
		if ( field_70428_i[i] == null )
			return null;
		if ( field_70428_i[i].field_77994_a <= n )
			return func_70304_b( i );
		return field_70428_i[i].func_77979_a( n );
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		ItemStack is = field_70428_i[i];
		field_70428_i[i] = null;
		return is;
	}

	@Override
	public void func_70299_a(int i, ItemStack is)
	{
		field_70428_i[i] = is;
	}

	@Override
	public String func_70303_b()
	{
		return "container.chest";
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	/**
	 * Always true here; Minecraft checks that the chest is still in place and that the player is
	 * within eight blocks.
	 */
	@Override
	public boolean func_70300_a(EntityPlayer p)
	{
		return true;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	@Override
	public boolean func_94041_b(int i, ItemStack is)
	{
		return true;
	}

}

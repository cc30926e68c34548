// Stand-in for Minecraft's InventoryCrafting (game host): a crafting grid that tells its container when it changes.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory
{

	private final ItemStack[] field_70466_a;
	private final int field_70464_b;
	private final Container field_70465_c;

	public InventoryCrafting(Container c, int width, int height)
	{
		field_70466_a = new ItemStack[width * height];
		field_70464_b = width;
		field_70465_c = c;
	}

	public ItemStack func_70463_b(int row, int column)
	{
		return row >= 0 && row < field_70464_b && column >= 0 && column < field_70466_a.length / field_70464_b ? func_70301_a( row + column * field_70464_b ) : null;
	}

	@Override
	public int func_70302_i_()
	{
		return field_70466_a.length;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return i >= field_70466_a.length ? null : field_70466_a[i];
	}

	@Override
	public ItemStack func_70298_a(int i, int n)
	{
		if ( field_70466_a[i] == null )
			return null;
		// Asking for more than the slot holds yields a stack of the asked size here; the game
		// returns only what the slot held.
		ItemStack is = field_70466_a[i].func_77979_a( n );
		if ( field_70466_a[i].field_77994_a <= 0 )
			field_70466_a[i] = null;
		field_70465_c.func_75130_a( this );
		return is;
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		ItemStack is = field_70466_a[i];
		field_70466_a[i] = null;
		return is;
	}

	@Override
	public void func_70299_a(int i, ItemStack is)
	{
		field_70466_a[i] = is;
		field_70465_c.func_75130_a( this );
	}

	@Override
	public String func_70303_b()
	{
		return "container.crafting";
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

	@Override
	public void func_70296_d()
	{
	}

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

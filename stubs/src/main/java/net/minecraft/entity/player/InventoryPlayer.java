// Stand-in for Minecraft's InventoryPlayer (game host): 36 slots (0-8 the hotbar), the held slot and the stack on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory
{

	public ItemStack[] field_70462_a = new ItemStack[36];
	public int field_70461_c;
	public EntityPlayer field_70458_d;
	private ItemStack field_70457_g;

	public InventoryPlayer(EntityPlayer p)
	{
		field_70458_d = p;
	}

	public ItemStack func_70448_g()
	{
		return field_70461_c < 9 && field_70461_c >= 0 ? field_70462_a[field_70461_c] : null;
	}

	public ItemStack func_70445_o()
	{
		return field_70457_g;
	}

	public void func_70437_b(ItemStack is)
	{
		field_70457_g = is;
	}

	// merges into stacks of the same item first, then fills empty slots
	public boolean func_70441_a(ItemStack is)
	{
		for (int i = 0; i < field_70462_a.length && is.field_77994_a > 0; i++)
		{
			ItemStack s = field_70462_a[i];
			if ( s != null && s.func_77969_a( is ) && ItemStack.func_77970_a( s, is ) )
			{
				int n = Math.min( is.field_77994_a, Math.min( s.func_77976_d(), func_70297_j_() ) - s.field_77994_a );
				if ( n > 0 )
				{
					s.field_77994_a += n;
					is.field_77994_a -= n;
				}
			}
		}
		for (int i = 0; i < field_70462_a.length && is.field_77994_a > 0; i++)
			if ( field_70462_a[i] == null )
				field_70462_a[i] = is.func_77979_a( Math.min( is.field_77994_a, Math.min( is.func_77976_d(), func_70297_j_() ) ) );
		return is.field_77994_a == 0;
	}

	@Override
	public int func_70302_i_()
	{
		// Only the 36 main slots exist here; the game adds four armor slots after them, giving 40.
		return field_70462_a.length;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return field_70462_a[i];
	}

	@Override
	public ItemStack func_70298_a(int i, int n)
	{
		if ( field_70462_a[i] == null )
			return null;
		// Asking for more than the slot holds yields a stack of the asked size here, while the
		// game hands back only what was there.
		ItemStack is = field_70462_a[i].func_77979_a( n );
		if ( field_70462_a[i].field_77994_a <= 0 )
			field_70462_a[i] = null;
		return is;
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		ItemStack is = field_70462_a[i];
		field_70462_a[i] = null;
		return is;
	}

	@Override
	public void func_70299_a(int i, ItemStack is)
	{
		field_70462_a[i] = is;
	}

	@Override
	public String func_70303_b()
	{
		return "container.inventory";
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

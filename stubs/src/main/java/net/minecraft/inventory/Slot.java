// Stand-in for Minecraft's Slot (game host): one slot of an inventory shown in a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot
{

	private final int field_75225_a;
	public final IInventory field_75224_c;
	public int field_75222_d;
	public int field_75223_e;
	public int field_75221_f;

	public Slot(IInventory inv, int index, int x, int y)
	{
		field_75224_c = inv;
		field_75225_a = index;
		field_75223_e = x;
		field_75221_f = y;
	}

	public void func_75220_a(ItemStack before, ItemStack after)
	{
		if ( before != null && after != null && before.field_77993_c == after.field_77993_c )
		{
			int diff = after.field_77994_a - before.field_77994_a;
			if ( diff > 0 )
				func_75210_a( before, diff );
		}
	}

	protected void func_75210_a(ItemStack is, int amount)
	{
	}

	protected void func_75208_c(ItemStack is)
	{
	}

	public void func_82870_a(EntityPlayer p, ItemStack is)
	{
		func_75218_e();
	}

	public boolean func_75214_a(ItemStack is)
	{
		return true;
	}

	public ItemStack func_75211_c()
	{
		return field_75224_c.func_70301_a( field_75225_a );
	}

	public void func_75215_d(ItemStack is)
	{
		field_75224_c.func_70299_a( field_75225_a, is );
		func_75218_e();
	}

	public void func_75218_e()
	{
		field_75224_c.func_70296_d();
	}

	public int func_75219_a()
	{
		return field_75224_c.func_70297_j_();
	}

	public ItemStack func_75209_a(int amount)
	{
		return field_75224_c.func_70298_a( field_75225_a, amount );
	}

	public boolean func_75217_a(IInventory inv, int slot)
	{
		return inv == field_75224_c && slot == field_75225_a;
	}

	public boolean func_82869_a(EntityPlayer p)
	{
		return true;
	}

}

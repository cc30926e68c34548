// Stand-in for Minecraft's InventoryLargeChest (game host): two chests seen as one inventory.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryLargeChest implements IInventory
{

	private final String field_70479_a;
	private final IInventory field_70477_b;
	private final IInventory field_70478_c;

	public InventoryLargeChest(String name, IInventory first, IInventory second)
	{
		field_70479_a = name;
		field_70477_b = first;
		field_70478_c = second;
	}

	private IInventory inv(int i)
	{
		return i < field_70477_b.func_70302_i_() ? field_70477_b : field_70478_c;
	}

	private int slot(int i)
	{
		return i < field_70477_b.func_70302_i_() ? i : i - field_70477_b.func_70302_i_();
	}

	@Override
	public int func_70302_i_()
	{
		return field_70477_b.func_70302_i_() + field_70478_c.func_70302_i_();
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return inv( i ).func_70301_a( slot( i ) );
	}

	@Override
	public ItemStack func_70298_a(int i, int n)
	{
		return inv( i ).func_70298_a( slot( i ), n );
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		return inv( i ).func_70304_b( slot( i ) );
	}

	@Override
	public void func_70299_a(int i, ItemStack is)
	{
		inv( i ).func_70299_a( slot( i ), is );
	}

	@Override
	public String func_70303_b()
	{
		// Always the given name, and never localized; the game uses either half's custom name when
		// one has it.
		return field_70479_a;
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return field_70477_b.func_70297_j_();
	}

	@Override
	public void func_70296_d()
	{
		field_70477_b.func_70296_d();
		field_70478_c.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer p)
	{
		return field_70477_b.func_70300_a( p ) && field_70478_c.func_70300_a( p );
	}

	@Override
	public void func_70295_k_()
	{
		field_70477_b.func_70295_k_();
		field_70478_c.func_70295_k_();
	}

	@Override
	public void func_70305_f()
	{
		field_70477_b.func_70305_f();
		field_70478_c.func_70305_f();
	}

	@Override
	public boolean func_94041_b(int i, ItemStack is)
	{
		return true;
	}

}

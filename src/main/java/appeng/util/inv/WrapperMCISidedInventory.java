package appeng.util.inv;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

/**
 * The slots of a sided inventory that side d reaches, with its insert and extract rules.
 */
public class WrapperMCISidedInventory implements IInventory
{

	private final ISidedInventory side;
	private final int dir;
	private final int[] slots;

	public WrapperMCISidedInventory(ISidedInventory s, ForgeDirection d) {
		side = s;
		dir = d.ordinal();
		slots = s.func_94128_d( dir );
	}

	@Override
	public int func_70302_i_()
	{
		return slots.length;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return side.func_70301_a( slots[i] );
	}

	@Override
	public ItemStack func_70298_a(int i, int j)
	{
		ItemStack is = side.func_70301_a( slots[i] );
		return is != null && side.func_102008_b( slots[i], is, dir ) ? side.func_70298_a( slots[i], j ) : null;
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		return null;
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		side.func_70299_a( slots[i], itemstack );
	}

	@Override
	public String func_70303_b()
	{
		return side.func_70303_b();
	}

	@Override
	public boolean func_94042_c()
	{
		return side.func_94042_c();
	}

	@Override
	public int func_70297_j_()
	{
		return side.func_70297_j_();
	}

	@Override
	public void func_70296_d()
	{
		side.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		return side.func_70300_a( entityplayer );
	}

	@Override
	public void func_70295_k_()
	{
		side.func_70295_k_();
	}

	@Override
	public void func_70305_f()
	{
		side.func_70305_f();
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		return side.func_94041_b( slots[i], itemstack ) && side.func_102007_a( slots[i], itemstack, dir );
	}

}

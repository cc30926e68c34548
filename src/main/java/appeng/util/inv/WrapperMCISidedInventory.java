/*
 * Presents only the slots a sided inventory exposes to one side as a compact inventory whose index
 * i maps to the i-th entry of the slot array read at construction. Reads and writes go straight to
 * the mapped slot, while extraction and insertion checks also apply the sided inventory's per-side
 * rules. The other calls forward unchanged.
 */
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

	private final ISidedInventory inv;
	/**
	 * Side kept as its ordinal, the form the sided inventory's calls take.
	 */
	private final int dir;
	private final int[] slots;

	public WrapperMCISidedInventory(ISidedInventory s, ForgeDirection d) {
		inv = s;
		dir = d.ordinal();
		// Read once; later changes to the exposed slots are not seen.
		slots = s.func_94128_d( dir );
	}

	@Override
	public int func_70302_i_()
	{
		// Index 0 is the first exposed slot, not slot 0 of the wrapped inventory.
		return slots.length;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return inv.func_70301_a( slots[i] );
	}

	@Override
	public ItemStack func_70298_a(int i, int j)
	{
		ItemStack is = inv.func_70301_a( slots[i] );
		// Extracts only from a non-empty slot whose stack the sided inventory lets leave through
		// this side; otherwise null, which AdaptorIInventory.remove skips.
		return is != null && inv.func_102008_b( slots[i], is, dir ) ? inv.func_70298_a( slots[i], j ) : null;
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		return null;
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		// Writes apply no side rule themselves; AdaptorIInventory.add checks func_94041_b before
		// writing.
		inv.func_70299_a( slots[i], itemstack );
	}

	@Override
	public String func_70303_b()
	{
		return inv.func_70303_b();
	}

	@Override
	public boolean func_94042_c()
	{
		return inv.func_94042_c();
	}

	@Override
	public int func_70297_j_()
	{
		return inv.func_70297_j_();
	}

	@Override
	public void func_70296_d()
	{
		inv.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		return inv.func_70300_a( entityplayer );
	}

	@Override
	public void func_70295_k_()
	{
		inv.func_70295_k_();
	}

	@Override
	public void func_70305_f()
	{
		inv.func_70305_f();
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		// Both the slot's own item check and the side's insertion rule must pass.
		return inv.func_94041_b( slots[i], itemstack ) && inv.func_102007_a( slots[i], itemstack, dir );
	}

}

/*
 * Holds a fixed-size array of item stacks, with the size set by the subclass through the
 * constructor, and saves it to the tile's NBT tag after the parent's data along with the
 * orientation. The orientation goes through getAERotationFromDirection on write and
 * getDirectionFromAERotation on read, both inherited from TileME. Each filled slot is stored under
 * "#" followed by its index.
 */
package appeng.me.basetiles;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

/**
 * Grid tile with an orientation and a plain slot inventory, both kept in its NBT.
 */
public abstract class TileMEWInventory extends TileME implements IInventory
{

	public ForgeDirection orientation = ForgeDirection.UNKNOWN;
	/**
	 * Its length is fixed at construction, and every slot accessor indexes it directly, so a slot
	 * outside 0..length-1 throws ArrayIndexOutOfBoundsException.
	 */
	ItemStack[] inv;

	public TileMEWInventory(int size)
	{
		inv = new ItemStack[size];
	}

	public float getHoleThickness(ForgeDirection dir)
	{
		return 0.32f;
	}

	public boolean isConnected(ForgeDirection dir)
	{
		return true;
	}

	@Override
	public int func_70302_i_()
	{
		return inv.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return inv[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack is = inv[slot];
		if ( is == null )
			return null;

		// Taking the whole stack or more empties the slot.
		if ( is.field_77994_a <= amount )
		{
			inv[slot] = null;
			func_70296_d();
			// The stored object itself is returned, not a copy.
			return is;
		}

		ItemStack out = is.func_77979_a( amount );
		func_70296_d();
		return out;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		inv[slot] = stack;
		func_70296_d();
	}

	@Override
	public String func_70303_b()
	{
		return "ME Inventory";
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
	public boolean func_70300_a(EntityPlayer p)
	{
		return isCommonUseableByPlayer( p );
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
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		return true;
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74774_a( "orientation", getAERotationFromDirection( orientation ) );
		// Empty slots write no key, so on read a missing key means the slot was empty.
		for (int x = 0; x < inv.length; x++)
			if ( inv[x] != null )
				tag.func_74766_a( "#" + x, inv[x].func_77955_b( new NBTTagCompound() ) );
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		orientation = getDirectionFromAERotation( tag.func_74771_c( "orientation" ) );
		// Every slot is assigned here, so a slot with no saved key becomes null instead of keeping
		// what it held before the read.
		for (int x = 0; x < inv.length; x++)
			inv[x] = tag.func_74764_b( "#" + x ) ? ItemStack.func_77949_a( tag.func_74775_l( "#" + x ) ) : null;
	}

}

/*
 * Fixed-size slot array for a tile that tells an optional owner about each slot change, stores
 * stacks in NBT under per-slot keys, and can be wrapped as an ME inventory. The slot setter, the
 * decrease method and the general change call go through notify, so the owner learns the slot and
 * the kind of operation; reads never notify.
 */
package appeng.common;

import appeng.api.me.util.IMEInventory;
import appeng.interfaces.InvOperation;
import appeng.me.MEIInventoryWrapper;
import appeng.me.tile.IInternalInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A tile's own slots; every change is reported to the owner, which may be null.
 */
public class AppEngInternalInventory implements IInventory, IInternalInventory
{

	private final IInventoryNotifyable owner;
	protected final ItemStack[] inv;

	public AppEngInternalInventory(IInventoryNotifyable owner, int size) {
		this.owner = owner;
		inv = new ItemStack[size];
	}

	/**
	 * The owner is told the slot and operation first, then the general sub-inventory change; with
	 * a null owner nothing happens.
	 */
	private void notify(int slot, InvOperation op)
	{
		if ( owner != null )
		{
			owner.InvChanged( this, slot, op );
			owner.onSubInventoryChange();
		}
	}

	public boolean isEmpty()
	{
		for (ItemStack is : inv)
			if ( is != null )
				return false;
		return true;
	}

	/**
	 * Builds a fresh wrapper over this inventory on each call.
	 */
	public IMEInventory getIMEI()
	{
		return new MEIInventoryWrapper( this, null );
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

	/**
	 * An empty slot returns null without notifying. A stack of 5 with amount 8 empties the slot
	 * and returns that same stack; a stack larger than amount is split and the split-off part is
	 * returned.
	 */
	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack is = inv[slot];
		if ( is == null )
			return null;

		if ( is.field_77994_a <= amount )
			inv[slot] = null;
		else
			is = is.func_77979_a( amount );

		notify( slot, InvOperation.decreaseStackSize );
		return is;
	}

	/**
	 * Gives back nothing and leaves the slot as it is.
	 */
	@Override
	public ItemStack func_70304_b(int slot)
	{
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack is)
	{
		inv[slot] = is;
		notify( slot, InvOperation.setInventorySlotContents );
	}

	@Override
	public String func_70303_b()
	{
		return "appeng-internal";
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
		notify( -1, InvOperation.onInventoryChanged );
	}

	@Override
	public boolean func_70300_a(EntityPlayer player)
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
	public boolean func_94041_b(int slot, ItemStack is)
	{
		return true;
	}

	// slots are stored as "#<slot>", empty slots are left out.
	public void readFromNBT(NBTTagCompound tag)
	{
		// Every slot is overwritten: with a null tag or a missing key the slot becomes empty.
		for (int x = 0; x < inv.length; x++)
			inv[x] = tag != null && tag.func_74764_b( "#" + x ) ? ItemStack.func_77949_a( tag.func_74775_l( "#" + x ) ) : null;
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		for (int x = 0; x < inv.length; x++)
		{
			if ( inv[x] != null )
			{
				NBTTagCompound c = new NBTTagCompound();
				inv[x].func_77955_b( c );
				tag.func_74766_a( "#" + x, c );
			}
		}
	}

}

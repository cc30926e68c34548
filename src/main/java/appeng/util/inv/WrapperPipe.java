/*
 * Presents a tile entity and a side as a one-slot IInventory that never yields items: storing a
 * stack in the slot hands it to the BCProxy pipe helper for tile and dir, and the acceptance check
 * asks that same helper.
 */
package appeng.util.inv;

import appeng.common.AppEng;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class WrapperPipe implements IInventory
{

	/**
	 * Both fields are passed unchanged to the BCProxy calls below, so one wrapper serves one side
	 * of one tile.
	 */
	TileEntity tile;
	ForgeDirection dir;

	public WrapperPipe(TileEntity te, ForgeDirection d) {
		tile = te;
		dir = d;
	}

	@Override
	public int func_70302_i_() {
		return 1;
	}

	@Override
	public ItemStack func_70301_a(int i) {
		return null;
	}

	@Override
	public ItemStack func_70298_a(int i, int j) {
		return null;
	}

	@Override
	public ItemStack func_70304_b(int i) {
		return null;
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack) {
		// The slot index is ignored and the stack is not kept here, so reads still return null
		// afterwards.
		AppEng.getInstance().BCProxy.addItemsToPipe(tile, itemstack, dir );
	}

	@Override
	public String func_70303_b() {
		return null;
	}

	public boolean func_94042_c() {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public void func_70296_d() {
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer) {
		return false;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack) {
		// Only the BCProxy answer counts; the slot index plays no part.
		return AppEng.getInstance().BCProxy.canAddItemsToPipe(tile, itemstack, dir );
	}

}

// Stand-in for Minecraft's ISidedInventory (game host).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface ISidedInventory extends IInventory
{

	int[] func_94128_d(int side);

	boolean func_102007_a(int slot, ItemStack is, int side);

	boolean func_102008_b(int slot, ItemStack is, int side);

}

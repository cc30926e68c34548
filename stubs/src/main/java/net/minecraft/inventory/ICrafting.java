// Stand-in for Minecraft's ICrafting (game host): who watches a container.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ICrafting
{

	void func_71110_a(Container c, List items);

	void func_71111_a(Container c, int slot, ItemStack is);

	void func_71112_a(Container c, int bar, int value);

}

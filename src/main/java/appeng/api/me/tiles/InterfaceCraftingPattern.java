/*
 * A mutable holder pairing one output stack with its list of inputs.
 */
package appeng.api.me.tiles;

import java.util.List;

import net.minecraft.item.ItemStack;

public class InterfaceCraftingPattern
{

	public ItemStack Output;
	public List<ItemStack> Inputs;

}

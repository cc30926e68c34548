/*
 * A mutable holder for the one requested stack in a crafting response.
 */
package appeng.api.me.util;

import net.minecraft.item.ItemStack;

public class InterfaceCraftingResponse
{

	public ItemStack Request;

}

// Stand-in for Forge's IItemRenderer (game host).
package net.minecraftforge.client;

import net.minecraft.item.ItemStack;

public interface IItemRenderer
{

	/**
	 * Forge also has EQUIPPED and EQUIPPED_FIRST_PERSON.
	 */
	public enum ItemRenderType
	{
		ENTITY, INVENTORY, FIRST_PERSON_MAP
	}

	public enum ItemRendererHelper
	{
	}

	boolean handleRenderType(ItemStack item, ItemRenderType type);

	boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper);

	void renderItem(ItemRenderType type, ItemStack item, Object... data);

}

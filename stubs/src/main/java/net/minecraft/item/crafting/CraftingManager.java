// Stand-in for Minecraft's CraftingManager (game host): the list of crafting recipes.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

public class CraftingManager
{

	private static final CraftingManager field_77598_a = new CraftingManager();

	/**
	 * Starts empty; the game fills it with the vanilla recipes.
	 */
	private final List field_77597_b = new ArrayList();

	public static CraftingManager func_77594_a()
	{
		return field_77598_a;
	}

	public List func_77592_b()
	{
		return field_77597_b;
	}

}

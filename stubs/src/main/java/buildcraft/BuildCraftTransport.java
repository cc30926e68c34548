// Stand-in for BuildCraft Transport's mod class: its item fields, null without BuildCraft.
package buildcraft;

import net.minecraft.item.Item;

public class BuildCraftTransport
{

	public static Item pipePowerGold;

}

/*
 * Terminal screen on a ContainerChest, with its own title key and field_74195_c set to 204.
 */
package appeng.me.gui;

import appeng.me.container.ContainerChest;
import appeng.me.tile.TileChest;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiChest extends GuiTerminal
{

	public GuiChest(InventoryPlayer ip, TileChest te)
	{
		super( new ContainerChest( ip, te ) );
		title = "AppEng.Gui.Chest";
		field_74195_c = 204;
	}

}

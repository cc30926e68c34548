/*
 * Screen for the grinder tile: it builds a ContainerGrinder from the player inventory and the
 * tile, and its foreground draws only the localized title.
 */
package appeng.tech1.gui;

import appeng.gui.AppEngGui;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.tile.TileGrinder;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiGrinder extends AppEngGui
{

	public GuiGrinder(InventoryPlayer ip, TileGrinder te)
	{
		super( new ContainerGrinder( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		// The title comes from the AppEng.Gui.Grinder key and is drawn at x 8, y 6.
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Grinder" ), 8, 6, 4210752 );
	}

}

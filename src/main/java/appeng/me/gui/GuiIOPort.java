/*
 * IO port screen: wraps a new ContainerIOPort for the tile and draws only the translated
 * AppEng.Gui.IOPort title at (8, 6).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerIOPort;
import appeng.me.tile.TileIOPort;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiIOPort extends AppEngGui
{

	public GuiIOPort(InventoryPlayer ip, TileIOPort te)
	{
		super( new ContainerIOPort( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.IOPort" ), 8, 6, 4210752 );
	}

}

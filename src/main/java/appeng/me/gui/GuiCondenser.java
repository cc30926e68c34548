/*
 * Condenser screen: wraps a new ContainerCondenser for the tile and, in the foreground, draws only
 * the translated title at (8, 6).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerCondenser;
import appeng.me.tile.TileCondenser;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiCondenser extends AppEngGui
{

	public GuiCondenser(InventoryPlayer ip, TileCondenser te)
	{
		super( new ContainerCondenser( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Condenser" ), 8, 6, 4210752 );
	}

}

/*
 * Level emitter screen: wraps a new ContainerLevelEmitter for the tile and draws only the
 * translated title at (8, 6).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerLevelEmitter;
import appeng.me.tile.TileLevelEmitter;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiLevelEmitter extends AppEngGui
{

	public GuiLevelEmitter(InventoryPlayer ip, TileLevelEmitter te)
	{
		super( new ContainerLevelEmitter( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.LevelEmitter" ), 8, 6, 4210752 );
	}

}

/*
 * Drive screen: wraps a new ContainerDrive for the tile and draws only the translated
 * AppEng.Gui.Drive title at (8, 6).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerDrive;
import appeng.me.tile.TileDrive;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiDrive extends AppEngGui
{

	public GuiDrive(InventoryPlayer ip, TileDrive te)
	{
		super( new ContainerDrive( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Drive" ), 8, 6, 4210752 );
	}

}

/*
 * Interface screen over ContainerInterface; the constructor sets field_74195_c to 184, and the
 * foreground draws the title and, at that value minus 93, the inventory label.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerInterface;
import appeng.me.tile.TileInterfaceBase;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiInterface extends AppEngGui
{

	public GuiInterface(InventoryPlayer ip, TileInterfaceBase te)
	{
		super( new ContainerInterface( ip, te ) );
		field_74195_c = 184;
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Interface" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 93, 4210752 );
	}

}

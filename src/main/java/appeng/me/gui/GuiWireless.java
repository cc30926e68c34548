/*
 * Screen for the wireless access point over a ContainerWireless; it draws the title and the
 * inventory label, leaving field_74195_c as the base screen sets it.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerWireless;
import appeng.me.tile.TileWireless;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiWireless extends AppEngGui
{

	public GuiWireless(InventoryPlayer ip, TileWireless te)
	{
		super( new ContainerWireless( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Wireless" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 93, 4210752 );
	}

}

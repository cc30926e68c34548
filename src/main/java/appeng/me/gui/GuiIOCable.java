/*
 * Bus screen over ContainerIOCable; the bus is stored so the foreground can title the screen with
 * its translated getName result, with the inventory label at field_74195_c minus 93.
 */
package appeng.me.gui;

import appeng.api.me.tiles.ITileIOCable;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerIOCable;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiIOCable extends AppEngGui
{

	ITileIOCable bus;

	public GuiIOCable(InventoryPlayer ip, ITileIOCable te)
	{
		super( new ContainerIOCable( ip, te ) );
		bus = te;
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( bus.getName() ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 93, 4210752 );
	}

}

/*
 * Power relay screen over ContainerPowerRelay, drawing the translated title at (8, 6) and the
 * inventory label at field_74195_c minus 93.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPowerRelay;
import appeng.me.tile.TilePowerRelay;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiPowerRelay extends AppEngGui
{

	public GuiPowerRelay(InventoryPlayer ip, TilePowerRelay te)
	{
		super( new ContainerPowerRelay( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.PowerRelay" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 93, 4210752 );
	}

}

/*
 * Preformatter screen: wraps a new ContainerPreformatter for the TilePartitioner and draws only
 * the translated title at (8, 6).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPreformatter;
import appeng.me.tile.TilePartitioner;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiPreformatter extends AppEngGui
{

	public GuiPreformatter(InventoryPlayer ip, TilePartitioner te)
	{
		super( new ContainerPreformatter( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Preformatter" ), 8, 6, 4210752 );
	}

}

/*
 * Pattern encoder screen with the title and inventory label in the foreground, plus two buttons
 * that func_73866_w_ adds after the superclass call.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.tile.TilePatternEncoder;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiPatternEncoder extends AppEngGui
{

	public GuiPatternEncoder(InventoryPlayer ip, TilePatternEncoder te)
	{
		super( new ContainerPatternEncoder( ip, te ) );
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		// Both buttons are placed relative to field_74198_m and field_74197_n, 98 across; Encode
		// sits 56 down and Clear 4 down, each 50 by 12.
		field_73887_h.add( new GuiButton( 0, field_74198_m + 98, field_74197_n + 56, 50, 12, StatCollector.func_74838_a( "AppEng.Gui.Encode" ) ) );
		field_73887_h.add( new GuiButton( 1, field_74198_m + 98, field_74197_n + 4, 50, 12, StatCollector.func_74838_a( "AppEng.Gui.Clear" ) ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.PatternEncoder" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 93, 4210752 );
	}

}

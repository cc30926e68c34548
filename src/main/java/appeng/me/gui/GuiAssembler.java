/*
 * Assembler screen: builds a ContainerAssembler from the player inventory, the coordinates and
 * both tile arguments, and draws only the translated title at (8, 6).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiAssembler extends AppEngGui
{

	public GuiAssembler(InventoryPlayer ip, int x, int y, int z, TileAssembler te, TileAssembler asm)
	{
		super( new ContainerAssembler( ip, x, y, z, te, asm ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Assembler" ), 8, 6, 4210752 );
	}

}

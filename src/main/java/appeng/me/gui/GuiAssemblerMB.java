/*
 * Assembler screen built from a plain TileEntity: ContainerAssembler receives null as its last
 * tile argument, and the foreground shows only the translated AppEng.Gui.AssemblerMB title at (8,
 * 6).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerAssembler;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;

public class GuiAssemblerMB extends AppEngGui
{

	public GuiAssemblerMB(InventoryPlayer ip, int x, int y, int z, TileEntity te, IInventory inv)
	{
		super( new ContainerAssembler( ip, x, y, z, te, null ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.AssemblerMB" ), 8, 6, 4210752 );
	}

}

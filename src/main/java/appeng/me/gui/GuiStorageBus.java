/*
 * Draws the storage bus screen over a ContainerStorageBus built from the player inventory, the bus
 * tile and its config inventory; the tile is kept so each foreground draw can show its current
 * priority beside the title.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerStorageBus;
import appeng.me.tile.TileStorageBus;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.StatCollector;

public class GuiStorageBus extends AppEngGui
{

	TileStorageBus sb;

	public GuiStorageBus(InventoryPlayer ip, TileStorageBus te, IInventory config)
	{
		super( new ContainerStorageBus( ip, te, config ) );
		sb = te;
		// This height also places the inventory label, which drawGuiForegroundLayer draws at
		// field_74195_c - 93, here 222 - 93 = 129.
		field_74195_c = 222;
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.StorageBus" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Priority" ) + " " + sb.getPriority(), 100, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 93, 4210752 );
	}

}

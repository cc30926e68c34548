/*
 * Priority screen: keeps the IPriorityTile so each foreground draw appends its current getPriority
 * value to the translated title at (8, 6).
 */
package appeng.me.gui;

import appeng.api.me.tiles.IPriorityTile;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPriority;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiPriority extends AppEngGui
{

	IPriorityTile pt;

	public GuiPriority(InventoryPlayer ip, IPriorityTile te)
	{
		super( new ContainerPriority( ip, te ) );
		pt = te;
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Priority" ) + " " + pt.getPriority(), 8, 6, 4210752 );
	}

}

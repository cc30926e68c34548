/*
 * Quantum link screen: wraps a new ContainerQuantumLink for the bridge tile and draws only the
 * translated title at (8, 6).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerQuantumLink;
import appeng.me.tile.TileQuantumBridge;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

public class GuiQuantumLink extends AppEngGui
{

	public GuiQuantumLink(InventoryPlayer ip, TileQuantumBridge te)
	{
		super( new ContainerQuantumLink( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.QuantumLink" ), 8, 6, 4210752 );
	}

}

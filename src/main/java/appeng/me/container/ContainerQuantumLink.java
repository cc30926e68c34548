/*
 * Quantum link container on the bridge tile alone; this class adds no slots and binds no player
 * inventory.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileQuantumBridge;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerQuantumLink extends AppEngContainer
{

	public ContainerQuantumLink(InventoryPlayer ip, TileQuantumBridge te)
	{
		super( ip, te );
	}

}

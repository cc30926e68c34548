/*
 * Opens the condenser's container on the tile alone; this class adds no slots and does not call
 * bindPlayerInventory.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileCondenser;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerCondenser extends AppEngContainer
{

	public ContainerCondenser(InventoryPlayer ip, TileCondenser te)
	{
		super( ip, te );
	}

}

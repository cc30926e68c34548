/*
 * Crafting container for the monitor: it starts with no request and, before each send, takes the
 * controller's lastCraftingRequest from the tile's grid; without a grid or controller the previous
 * one stays.
 */
package appeng.me.container;

import appeng.api.me.util.IGridInterface;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerCraftingMonitor extends ContainerCrafting
{

	public ContainerCraftingMonitor(InventoryPlayer ip, TileCraftingMonitor te)
	{
		super( ip, te, null );
	}

	// the monitor shows the request the network last asked to have shown.
	@Override
	void sendRequest()
	{
		IGridInterface gi = ((TileCraftingMonitor) getTile()).getGrid();
		if ( gi != null && gi.getController() != null )
			request = ((TileController) gi.getController()).lastCraftingRequest;
		super.sendRequest();
	}

}

/*
 * IO port container on the tile alone; no slots are added and no player inventory is bound here.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileIOPort;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerIOPort extends AppEngContainer
{

	public ContainerIOPort(InventoryPlayer ip, TileIOPort te)
	{
		super( ip, te );
	}

}

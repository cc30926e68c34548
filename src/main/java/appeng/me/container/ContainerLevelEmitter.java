/*
 * Level emitter container on the tile alone; this class adds no slots and binds no player
 * inventory.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileLevelEmitter;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerLevelEmitter extends AppEngContainer
{

	public ContainerLevelEmitter(InventoryPlayer ip, TileLevelEmitter te)
	{
		super( ip, te );
	}

}

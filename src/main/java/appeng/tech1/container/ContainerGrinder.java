/*
 * Passes the player inventory and the grinder tile to AppEngContainer and adds nothing.
 */
package appeng.tech1.container;

import appeng.gui.AppEngContainer;
import appeng.tech1.tile.TileGrinder;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerGrinder extends AppEngContainer
{

	public ContainerGrinder(InventoryPlayer ip, TileGrinder te)
	{
		super( ip, te );
	}

}

/*
 * Drive container on the tile alone; no slots are added and no player inventory is bound here.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileDrive;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerDrive extends AppEngContainer
{

	public ContainerDrive(InventoryPlayer ip, TileDrive te)
	{
		super( ip, te );
	}

}

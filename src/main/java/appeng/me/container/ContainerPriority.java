/*
 * Priority container for any IPriorityTile; te must also be a TileEntity or the cast throws. No
 * slots are added here.
 */
package appeng.me.container;

import appeng.api.me.tiles.IPriorityTile;
import appeng.gui.AppEngContainer;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;

public class ContainerPriority extends AppEngContainer
{

	public ContainerPriority(InventoryPlayer ip, IPriorityTile te)
	{
		super( ip, (TileEntity) te );
	}

}

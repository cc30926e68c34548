/*
 * Bus container: the configuration becomes fake, its slots 0 to 7 go four to a row from (53, 26),
 * and the player's inventory sits at 84.
 */
package appeng.me.container;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.gui.AppEngContainer;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;

// the bus's eight filter slots, holding copies.
public class ContainerIOCable extends AppEngContainer
{

	public ContainerIOCable(InventoryPlayer ip, ITileIOCable te)
	{
		super( ip, (TileEntity) te );
		fake = ((IConfigureableTile) te).getConfiguration();
		addSlots( fake, 0, 8, 4, 53, 26 );
		bindPlayerInventory( 84 );
	}

}

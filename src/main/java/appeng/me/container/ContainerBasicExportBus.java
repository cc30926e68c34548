/*
 * Lays out the basic export bus screen: the tile's configuration inventory becomes fake, only its
 * slot 0 is placed, at (80, 35), and the player's inventory follows at 84.
 */
package appeng.me.container;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.gui.AppEngContainer;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;

// a basic bus filters by its first slot only.
public class ContainerBasicExportBus extends AppEngContainer
{

	public ContainerBasicExportBus(InventoryPlayer ip, ITileIOCable te)
	{
		super( ip, (TileEntity) te );
		fake = ((IConfigureableTile) te).getConfiguration();
		addSlots( fake, 0, 1, 1, 80, 35 );
		bindPlayerInventory( 84 );
	}

}

/*
 * Wireless container: every slot of the tile, nine to a row from (8, 35), then the player's
 * inventory at 84.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileWireless;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerWireless extends AppEngContainer
{

	public ContainerWireless(InventoryPlayer ip, TileWireless te)
	{
		super( ip, te );
		addSlots( te, 0, te.func_70302_i_(), 9, 8, 35 );
		bindPlayerInventory( 84 );
	}

}

/*
 * Container for the controller screen: it adds no tile slots, only the player's inventory, placed
 * lower at 133.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileController;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerController extends AppEngContainer
{

	public ContainerController(InventoryPlayer ip, TileController te)
	{
		super( ip, te );
		bindPlayerInventory( 133 );
	}

}

/*
 * Storage bus container whose slots come from the config inventory passed in, not from the tile;
 * that inventory is fake, nine slots to a row from (8, 18), with the player's inventory at 140.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileStorageBus;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;

// the partition list: six rows of copies.
public class ContainerStorageBus extends AppEngContainer
{

	public ContainerStorageBus(InventoryPlayer ip, TileStorageBus te, IInventory config)
	{
		super( ip, te );
		fake = config;
		addSlots( config, 0, 54, 9, 8, 18 );
		bindPlayerInventory( 140 );
	}

}

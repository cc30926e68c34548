/*
 * Preformatter container on the TilePartitioner alone; this class adds no slots and binds no
 * player inventory.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TilePartitioner;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPreformatter extends AppEngContainer
{

	public ContainerPreformatter(InventoryPlayer ip, TilePartitioner te)
	{
		super( ip, te );
	}

}

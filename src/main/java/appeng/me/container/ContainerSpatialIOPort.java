package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileSpatialIOPort;

import net.minecraft.entity.player.InventoryPlayer;

// the cell going in above the cell coming out, right of the power readings.
public class ContainerSpatialIOPort extends AppEngContainer
{

	public ContainerSpatialIOPort(InventoryPlayer ip, TileSpatialIOPort te)
	{
		super( ip, te );
		// Every slot of the tile, one per row, at x 148.
		addSlots( te, 0, te.func_70302_i_(), 1, 148, 20 );
		bindPlayerInventory( 118 );
	}

}

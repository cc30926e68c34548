package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TilePowerRelay;

import net.minecraft.entity.player.InventoryPlayer;

// the item to charge above the charged one.
public class ContainerPowerRelay extends AppEngContainer
{

	public ContainerPowerRelay(InventoryPlayer ip, TilePowerRelay te)
	{
		super( ip, te );
		// Two slots, one per row, at 80,17.
		addSlots( te, 0, 2, 1, 80, 17 );
		bindPlayerInventory( 84 );
	}

}

package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileInterfaceBase;

import net.minecraft.entity.player.InventoryPlayer;

// the items to stock (copies) above the stocked ones, then the pattern slots.
public class ContainerInterface extends AppEngContainer
{

	public ContainerInterface(InventoryPlayer ip, TileInterfaceBase te)
	{
		super( ip, te );
		// Only Exports holds copies; the tile's own slots and Crafting hold real items.
		fake = te.Exports;
		addSlots( te.Exports, 0, 8, 8, 8, 18 );
		addSlots( te, 0, 8, 8, 8, 36 );
		// Nine pattern slots in one row at y 60.
		addSlots( te.Crafting, 0, 9, 9, 8, 60 );
		bindPlayerInventory( 102 );
	}

}

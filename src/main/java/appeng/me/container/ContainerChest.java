package appeng.me.container;

import appeng.api.IAEItemStack;
import appeng.me.tile.TileChest;

import java.util.ArrayList;

import net.minecraft.entity.player.InventoryPlayer;

// the cell's items as in a terminal, with the cell slot below them.
public class ContainerChest extends ContainerTerminal
{

	TileChest chest;

	public ContainerChest(InventoryPlayer ip, TileChest te)
	{
		// A chest is not wireless; the player's inventory starts at 122, below the cell slot at
		// 96.
		super( ip, te, false, 122 );
		chest = te;
		// The cell slot is the chest's only real slot.
		addSlots( te.cellinv, 0, 1, 1, 80, 96 );
	}

	@Override
	public void triggerUpdate()
	{
		// only what changed in the cell is sent; a swapped cell leaves no changes and sends all.
		imei.postChanges( new ArrayList<IAEItemStack>( chest.invChanges ) );
		// The cell's changes are posted first, so the list the terminal update sends already holds
		// them.
		super.triggerUpdate();
	}

}

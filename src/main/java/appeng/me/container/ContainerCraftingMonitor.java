package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileCraftingMonitor;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerCraftingMonitor extends AppEngContainer
{

	public ContainerCraftingMonitor(InventoryPlayer ip, TileCraftingMonitor te)
	{
		super( ip, te );
	}

}

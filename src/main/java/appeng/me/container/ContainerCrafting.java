package appeng.me.container;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.gui.AppEngContainer;
import appeng.me.crafting.CraftRequest;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;

public class ContainerCrafting extends AppEngContainer
{

	public ContainerCrafting(InventoryPlayer ip, IGridTileEntity te, CraftRequest request)
	{
		super( ip, (TileEntity) te );
	}

}

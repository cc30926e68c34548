package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.me.MEIInventoryWrapper;

import betterstorage.api.ICrateStorage;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// A Better Storage crate as storage: the inventory of its whole crate pile.
public class BSCrateHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te, ForgeDirection d)
	{
		// Any crate qualifies, whatever the side.
		return te instanceof ICrateStorage;
	}

	@Override
	public IMEInventory getInventory(TileEntity te, ForgeDirection d)
	{
		// The cast relies on canHandle having accepted this tile; no adaptor is passed.
		return new MEIInventoryWrapper( ((ICrateStorage) te).getCrateInventory(), null );
	}

}

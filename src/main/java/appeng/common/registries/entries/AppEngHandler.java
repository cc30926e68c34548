/*
 * Claims any tile that implements the interface API, on every side, and gives that tile's API
 * inventory as the storage.
 */
package appeng.common.registries.entries;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.tiles.ITileInterfaceApi;
import appeng.api.me.util.IMEInventory;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// a storage bus on an ME interface reaches the interface's network.
public class AppEngHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te, ForgeDirection d)
	{
		return te instanceof ITileInterfaceApi;
	}

	@Override
	public IMEInventory getInventory(TileEntity te, ForgeDirection d)
	{
		// The cast holds only for tiles that canHandle accepted.
		return ((ITileInterfaceApi) te).getApiArray();
	}

}

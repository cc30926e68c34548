package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.me.MEIInventoryWrapper;
import appeng.util.inv.AdaptorBCPipe;
import appeng.util.inv.WrapperPipe;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// A BuildCraft item pipe as storage: it holds nothing and only takes items, which go straight
// into the pipe.
public class BCPipeHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te, ForgeDirection d)
	{
		// Defers to BCProxy, so only BuildCraft item pipes qualify.
		return AppEng.getInstance().BCProxy.isPipe( te, d );
	}

	@Override
	public IMEInventory getInventory(TileEntity te, ForgeDirection d)
	{
		// Both wrappers are bound to the same tile and side.
		return new MEIInventoryWrapper( new WrapperPipe( te, d ), new AdaptorBCPipe( te, d ) );
	}

}

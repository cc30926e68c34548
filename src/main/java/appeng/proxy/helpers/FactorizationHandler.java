package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;

import factorization.api.IBarrel;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// A Factorization barrel as storage: one item type in a large count, through MFRDSU.
public class FactorizationHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te, ForgeDirection d)
	{
		// Any Factorization barrel qualifies, whatever the side.
		return te instanceof IBarrel;
	}

	@Override
	public IMEInventory getInventory(TileEntity te, ForgeDirection d)
	{
		return new MFRDSU( te );
	}

}

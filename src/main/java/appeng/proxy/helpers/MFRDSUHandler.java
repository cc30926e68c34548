package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// A MineFactory Reloaded deep storage unit as storage: one item type in a large count, through MFRDSU.
public class MFRDSUHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te, ForgeDirection d)
	{
		// Any deep storage unit qualifies, whatever the side.
		return te instanceof IDeepStorageUnit;
	}

	@Override
	public IMEInventory getInventory(TileEntity te, ForgeDirection d)
	{
		return new MFRDSU( te );
	}

}

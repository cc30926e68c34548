package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;

import gregtechmod.api.interfaces.IDigitalChest;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// A GregTech digital chest as storage: one item type in a large count, through MFRDSU.
public class GregTechHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te, ForgeDirection d)
	{
		// Any digital chest qualifies, whatever the side.
		return te instanceof IDigitalChest;
	}

	@Override
	public IMEInventory getInventory(TileEntity te, ForgeDirection d)
	{
		return new MFRDSU( te );
	}

}

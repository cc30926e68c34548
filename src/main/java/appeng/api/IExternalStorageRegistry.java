package appeng.api;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public interface IExternalStorageRegistry
{

	/**
	 * Order of adding matters: an earlier handler wins over a later one.
	 */
	void addExternalStorageInterface(IExternalStorageHandler handler);

	// the first handler added that can handle the tile, or null.
	IExternalStorageHandler getHandler(TileEntity te, ForgeDirection d);

}

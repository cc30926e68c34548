/*
 * Declares a handler that says whether it can serve a tile from a given side, and returns that
 * tile's inventory.
 */
package appeng.api;

import appeng.api.me.util.IMEInventory;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public interface IExternalStorageHandler
{

	boolean canHandle(TileEntity te, ForgeDirection d);

	IMEInventory getInventory(TileEntity te, ForgeDirection d);

}

/*
 * Detects Logistics Pipes request pipes and exposes their items as storage.
 */
package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import net.minecraft.tileentity.TileEntity;

public interface IProxyLP
{

	boolean isRequestPipe(TileEntity te);

	IMEInventory getInv(TileEntity te);

}

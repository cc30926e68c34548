/*
 * Wraps Logistics Pipes request pipes so their provided items appear as storage.
 */
package appeng.proxy;

import appeng.api.me.util.IMEInventory;
import appeng.me.MEIInventoryWrapper;

import cpw.mods.fml.common.Loader;

import logisticspipes.api.IRequestAPI;

import net.minecraft.tileentity.TileEntity;

public class ProxyLP implements IProxyLP
{

	public ProxyLP()
	{
		if ( !Loader.isModLoaded( "LogisticsPipes|Main" ) )
			throw new IllegalStateException( "LogisticsPipes|Main is not loaded" );
	}

	@Override
	public boolean isRequestPipe(TileEntity te)
	{
		return te instanceof IRequestAPI;
	}

	@Override
	public IMEInventory getInv(TileEntity te)
	{
		// The tile is cast without a check, so callers must first confirm it with isRequestPipe.
		// The wrapper is built without an adaptor, passed as null.
		return new MEIInventoryWrapper( ((IRequestAPI) te).getProvidedItems(), null );
	}

}

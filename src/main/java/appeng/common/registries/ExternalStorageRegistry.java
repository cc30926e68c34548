package appeng.common.registries;

import appeng.api.IExternalStorageHandler;
import appeng.api.IExternalStorageRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * Ordered list of external storage handlers; getHandler returns the first whose canHandle accepts
 * the tile and side, or null when none does.
 */
public class ExternalStorageRegistry implements IExternalStorageRegistry
{

	private final List<IExternalStorageHandler> handlers = new ArrayList<IExternalStorageHandler>();

	@Override
	public void addExternalStorageInterface(IExternalStorageHandler handler)
	{
		// Registration order decides which handler wins when several accept.
		handlers.add( handler );
	}

	@Override
	public IExternalStorageHandler getHandler(TileEntity te, ForgeDirection d)
	{
		for (IExternalStorageHandler h : handlers)
			if ( h.canHandle( te, d ) )
				return h;
		return null;
	}

}

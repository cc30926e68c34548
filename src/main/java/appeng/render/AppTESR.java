/*
 * Base for tile renderers. The final func_76894_a forwards to the subclass's renderTile, and any
 * Throwable is logged with its stack trace and rethrown wrapped in a RuntimeException.
 */
package appeng.render;

import cpw.mods.fml.common.FMLLog;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public abstract class AppTESR extends TileEntitySpecialRenderer {

	@Override
	public final void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks)
	{
		try
		{
			this.renderTile( tile, x, y, z, partialTicks );
		}
		catch (Throwable t)
		{
			FMLLog.severe( "Hi, Looks like there was a crash while rendering something...", new Object[0] );
			t.printStackTrace();
			FMLLog.severe( "MC will now crash!", new Object[0] );
			throw new RuntimeException( t );
		}		
	}
	
	public abstract void renderTile(TileEntity tile, double x, double y, double z, float partialTicks);

}

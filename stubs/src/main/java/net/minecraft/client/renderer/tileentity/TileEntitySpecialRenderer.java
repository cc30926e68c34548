// Stand-in for Minecraft's TileEntitySpecialRenderer (game host): draws nothing.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public abstract class TileEntitySpecialRenderer
{

	public abstract void func_76894_a(TileEntity te, double x, double y, double z, float partialTicks);

}

// Stand-in for Forge's IFluidHandler (game host): a tile that takes fluids.
package net.minecraftforge.fluids;

import net.minecraftforge.common.ForgeDirection;

public interface IFluidHandler
{

	int fill(ForgeDirection from, FluidStack resource, boolean doFill);

}

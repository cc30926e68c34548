// Stand-in for Forge's FluidStack (game host): an amount of one fluid, in millibuckets.
package net.minecraftforge.fluids;

public class FluidStack
{

	public int fluidID;
	public int amount;

	public FluidStack(int fluidID, int amount)
	{
		this.fluidID = fluidID;
		this.amount = amount;
	}

	public FluidStack(FluidStack stack, int amount)
	{
		this( stack.fluidID, amount );
	}

}

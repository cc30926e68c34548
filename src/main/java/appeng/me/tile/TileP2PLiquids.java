package appeng.me.tile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidHandler;

/**
 * Tunnel carrying fluids: what is offered to the input fills the handlers in front of its outputs in
 * turn; the tunnel itself holds nothing.
 */
public class TileP2PLiquids extends TileP2PTunnel implements IFluidHandler
{

	@Override
	public int fill(ForgeDirection from, FluidStack resource, boolean doFill)
	{
		// Each output in turn is offered only what the earlier ones left. With 1000 offered, if
		// the first takes 600, the second is offered 400.
		int left = resource.amount;
		for (TileP2PTunnel t : getOutputs())
		{
			TileEntity te = t.field_70331_k.func_72796_p( t.field_70329_l + t.orientation.offsetX, t.field_70330_m + t.orientation.offsetY, t.field_70327_n + t.orientation.offsetZ );
			// When doFill is false, every output only simulates, so the whole call is a dry run.
			if ( left > 0 && t instanceof TileP2PLiquids && te instanceof IFluidHandler )
				left -= ((IFluidHandler) te).fill( t.orientation.getOpposite(), new FluidStack( resource, left ), doFill );
		}
		// Reports the total amount filled across all outputs.
		return resource.amount - left;
	}

}

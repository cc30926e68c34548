package appeng.me.tile;

import ic2.api.energy.tile.IEnergySink;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * Tunnel carrying IC2 energy: the input takes energy at its front as a sink and hands it to the sinks
 * in front of its outputs, each up to its demand.
 */
public class TileP2PEU extends TileP2PTunnel implements IEnergySink
{

	/**
	 * Finds the sink in front of an output, but only when that output is itself an EU tunnel;
	 * otherwise it returns null.
	 */
	IEnergySink getSink(TileP2PTunnel t)
	{
		TileEntity te = t.field_70331_k.func_72796_p( t.field_70329_l + t.orientation.offsetX, t.field_70330_m + t.orientation.offsetY, t.field_70327_n + t.orientation.offsetZ );
		return t instanceof TileP2PEU && te instanceof IEnergySink ? (IEnergySink) te : null;
	}

	@Override
	public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction)
	{
		// Only the input tunnel takes energy, and only through its front face.
		return !output && direction == orientation;
	}

	@Override
	public double demandedEnergyUnits()
	{
		double demand = 0;
		// Total demand is the sum over every output that has a sink in front of it.
		for (TileP2PTunnel t : getOutputs())
			if ( getSink( t ) != null )
				demand += getSink( t ).demandedEnergyUnits();
		return demand;
	}

	@Override
	public double injectEnergyUnits(ForgeDirection directionFrom, double amount)
	{
		for (TileP2PTunnel t : getOutputs())
		{
			IEnergySink s = getSink( t );
			if ( s != null )
			{
				// No sink is offered more than it asks for.
				double give = Math.min( amount, s.demandedEnergyUnits() );
				// The sink returns what it refused, so only the part it took is subtracted. With
				// 100 offered, a demand of 30 and 0 refused, 70 is left for the next output.
				amount -= give - s.injectEnergyUnits( t.orientation.getOpposite(), give );
			}
		}
		// Whatever no output took goes back to the sender.
		return amount;
	}

	@Override
	public int getMaxSafeInput()
	{
		// The tunnel sets no input limit of its own.
		return Integer.MAX_VALUE;
	}

}

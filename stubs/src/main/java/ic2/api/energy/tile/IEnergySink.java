// Stand-in for IC2's energy sink interface (IC2 API).
package ic2.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public interface IEnergySink
{

	boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction);

	double demandedEnergyUnits();

	double injectEnergyUnits(ForgeDirection directionFrom, double amount);

	int getMaxSafeInput();

}

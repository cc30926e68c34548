// Stand-in for BuildCraft's power receptor interface (BuildCraft API).
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

public interface IPowerReceptor
{

	PowerHandler.PowerReceiver getPowerReceiver(ForgeDirection side);

}

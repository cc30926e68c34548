// Stand-in for BuildCraft's pipe connection interface (BuildCraft API).
package buildcraft.api.transport;

import net.minecraftforge.common.ForgeDirection;

public interface IPipeConnection
{

	enum ConnectOverride
	{
		CONNECT, DISCONNECT
	}

	ConnectOverride overridePipeConnection(IPipeTile.PipeType type, ForgeDirection with);

}

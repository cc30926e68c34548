/*
 * Declares a callback receiving the set of connected sides and the set shown.
 */
package appeng.api.me.tiles;

import java.util.Set;

import net.minecraftforge.common.ForgeDirection;

public interface IConnectionSensitive
{

	void onMEConnectionsChanged(Set<ForgeDirection> connections, Set<ForgeDirection> visual);

}

// Stand-in for IC2's event that adds a tile to the energy net (IC2 API).
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergySink;

import net.minecraftforge.event.Event;

public class EnergyTileLoadEvent extends Event
{

	/**
	 * The tile is dropped here; IC2's event keeps it.
	 */
	public EnergyTileLoadEvent(IEnergySink tile)
	{
	}

}

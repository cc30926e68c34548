// Stand-in for IC2's event that removes a tile from the energy net (IC2 API).
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergySink;

import net.minecraftforge.event.Event;

public class EnergyTileUnloadEvent extends Event
{

	/**
	 * The tile is dropped here; IC2's event keeps it.
	 */
	public EnergyTileUnloadEvent(IEnergySink tile)
	{
	}

}

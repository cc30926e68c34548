/*
 * A Forge event carrying the world and coordinate of a grid error, both fixed at construction.
 */
package appeng.api.events;

import appeng.api.WorldCoord;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

public class GridErrorEvent extends Event
{

	public final World world;
	public final WorldCoord coord;

	public GridErrorEvent(World _world, WorldCoord _coord)
	{
		world = _world;
		coord = _coord;
	}

}

// Stand-in for Forge's WorldEvent (game host).
package net.minecraftforge.event.world;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

public class WorldEvent extends Event
{

	public World world;

	public static class Unload extends WorldEvent
	{
	}

}

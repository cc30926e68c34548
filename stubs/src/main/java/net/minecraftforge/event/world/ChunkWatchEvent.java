// Stand-in for Forge's ChunkWatchEvent (game host).
package net.minecraftforge.event.world;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraftforge.event.Event;

public class ChunkWatchEvent extends Event
{

	/**
	 * Forge makes these final, set by its constructor.
	 */
	public ChunkCoordIntPair chunk;
	public EntityPlayerMP player;

	public static class Watch extends ChunkWatchEvent
	{
	}

}

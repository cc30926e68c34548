// Stand-in for Forge's ChunkEvent (game host).
package net.minecraftforge.event.world;

import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.event.Event;

public class ChunkEvent extends Event
{

	private Chunk chunk;

	/**
	 * Always null in this stub.
	 */
	public Chunk getChunk()
	{
		return chunk;
	}

	public static class Load extends ChunkEvent
	{
	}

}

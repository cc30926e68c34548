// Stand-in for Minecraft's ChunkCoordinates (game host).
package net.minecraft.util;

public class ChunkCoordinates
{

	/**
	 * The coordinates are dropped here, while the game keeps them as fields.
	 */
	public ChunkCoordinates(int x, int y, int z)
	{
	}

}

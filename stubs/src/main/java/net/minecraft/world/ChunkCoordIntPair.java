// Stand-in for Minecraft's ChunkCoordIntPair (game host): a chunk's column coordinates.
package net.minecraft.world;

public class ChunkCoordIntPair
{

	public final int field_77276_a;
	public final int field_77275_b;

	public ChunkCoordIntPair(int x, int z)
	{
		field_77276_a = x;
		field_77275_b = z;
	}

}

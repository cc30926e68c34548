// Stand-in for Minecraft's ChunkCoordIntPair (game host): a chunk's column coordinates.
package net.minecraft.world;

public class ChunkCoordIntPair
{

	public int field_77276_a;
	public int field_77275_b;

}

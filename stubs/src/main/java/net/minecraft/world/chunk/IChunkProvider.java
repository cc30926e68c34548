// Stand-in for Minecraft's IChunkProvider (game host).
package net.minecraft.world.chunk;

public interface IChunkProvider
{

	boolean func_73149_a(int x, int z);

	Chunk func_73154_d(int x, int z);

	Chunk func_73158_c(int x, int z);

}

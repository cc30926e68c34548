// Stand-in for Minecraft's WorldChunkManagerHell (game host): one biome everywhere.
package net.minecraft.world.biome;

public class WorldChunkManagerHell extends WorldChunkManager
{

	/**
	 * The biome is dropped here, while the game returns it everywhere.
	 */
	public WorldChunkManagerHell(BiomeGenBase biome, float temperature, float rainfall)
	{
	}

}

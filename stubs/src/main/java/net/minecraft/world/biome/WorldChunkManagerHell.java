// Stand-in for Minecraft's WorldChunkManagerHell (game host): one biome everywhere.
package net.minecraft.world.biome;

public class WorldChunkManagerHell extends WorldChunkManager
{

	private final BiomeGenBase field_76947_d;

	public WorldChunkManagerHell(BiomeGenBase biome, float temperature, float rainfall)
	{
		field_76947_d = biome;
	}

}

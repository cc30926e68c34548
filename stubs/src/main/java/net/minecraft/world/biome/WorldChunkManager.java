// Stand-in for Minecraft's WorldChunkManager (game host).
package net.minecraft.world.biome;

public class WorldChunkManager
{
}

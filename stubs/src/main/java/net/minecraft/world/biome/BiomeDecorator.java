// Stand-in for Minecraft's BiomeDecorator (game host): how many features a biome gets per chunk.
package net.minecraft.world.biome;

public class BiomeDecorator
{

	public int field_76832_z;
	public int field_76802_A = 2;
	public int field_76803_B = 1;

}

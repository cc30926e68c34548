// Stand-in for Minecraft's WorldProvider (game host): a dimension's id and settings.
package net.minecraft.world;

import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.chunk.IChunkProvider;

public class WorldProvider
{

	public World field_76579_a;
	public WorldChunkManager field_76578_c;
	public boolean field_76576_e;
	public int field_76574_g;

	public final void func_76558_a(World w)
	{
		field_76579_a = w;
		func_76572_b();
	}

	protected void func_76572_b()
	{
		field_76578_c = new WorldChunkManager();
	}

	/**
	 * Null here, so every chunk stays empty; Minecraft returns the normal terrain generator.
	 */
	public IChunkProvider func_76555_c()
	{
		return null;
	}

	public int func_76557_i()
	{
		return 64;
	}

}

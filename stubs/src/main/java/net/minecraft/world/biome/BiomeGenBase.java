// Stand-in for Minecraft's BiomeGenBase (game host): a biome's id, settings and spawn lists.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;

public class BiomeGenBase
{

	public static final BiomeGenBase[] field_76773_a = new BiomeGenBase[256];

	public final int field_76756_M;
	public float field_76750_F = 0.5f;
	public BiomeDecorator field_76760_I = new BiomeDecorator();
	protected List field_76761_J = new ArrayList();
	protected List field_76762_K = new ArrayList();
	protected List field_76755_L = new ArrayList();
	protected List field_82914_M = new ArrayList();

	public BiomeGenBase(int id)
	{
		field_76756_M = id;
		field_76773_a[id] = this;
	}

	public BiomeGenBase func_76735_a(String name)
	{
		// The name is dropped here, while Minecraft stores it.
		return this;
	}

	public BiomeGenBase func_76745_m()
	{
		return this;
	}

}

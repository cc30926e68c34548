// Stand-in for Minecraft's BiomeGenBase (game host): a biome's id, name, settings and spawn lists.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;

public class BiomeGenBase
{

	public static final BiomeGenBase[] field_76773_a = new BiomeGenBase[256];

	public final int field_76756_M;
	public String field_76791_y;
	public float field_76750_F = 0.5f;
	private boolean field_76765_S = true;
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
		field_76791_y = name;
		return this;
	}

	public BiomeGenBase func_76745_m()
	{
		field_76765_S = false;
		return this;
	}

}

// Stand-in for Minecraft's TextureMap (game host): hands out icons that each cover a whole 16x16 texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;
import net.minecraft.util.ResourceLocation;

public class TextureMap implements IconRegister
{

	public static final ResourceLocation field_110575_b = new ResourceLocation( "minecraft", "textures/atlas/blocks.png" );

	@Override
	public Icon func_94245_a(final String name)
	{
		// A new full-texture icon per call, unlike Minecraft's place in a shared atlas.
		return new Icon()
		{

			public int func_94211_a()
			{
				return 16;
			}

			public int func_94216_b()
			{
				return 16;
			}

			public float func_94209_e()
			{
				return 0;
			}

			public float func_94212_f()
			{
				return 1;
			}

			public float func_94214_a(double u)
			{
				return (float) u / 16;
			}

			public float func_94206_g()
			{
				return 0;
			}

			public float func_94210_h()
			{
				return 1;
			}

			public float func_94207_b(double v)
			{
				return (float) v / 16;
			}

			public String func_94215_i()
			{
				return name;
			}

		};
	}

}

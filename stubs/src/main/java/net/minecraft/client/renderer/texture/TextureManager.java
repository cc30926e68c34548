// Stand-in for Minecraft's TextureManager (game host): binding a texture does nothing.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{

	public void func_110577_a(ResourceLocation r)
	{
	}

}

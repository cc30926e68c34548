// Stand-in for Minecraft's RenderItem (game host): draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem
{

	public void func_82406_b(FontRenderer fr, TextureManager tm, ItemStack is, int x, int y)
	{
	}

}

// Stand-in for Minecraft's OpenGlHelper (game host): calls do nothing.
package net.minecraft.client.renderer;

public class OpenGlHelper
{

	public static int field_77476_b = 33985;

	public static void func_77475_a(int unit, float u, float v)
	{
	}

}

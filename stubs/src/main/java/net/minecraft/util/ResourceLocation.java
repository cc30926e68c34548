// Stand-in for Minecraft's ResourceLocation (game host): a domain and a path.
package net.minecraft.util;

public class ResourceLocation
{

	/**
	 * Domain and path are dropped here, while the game stores both.
	 */
	public ResourceLocation(String domain, String path)
	{
	}

}

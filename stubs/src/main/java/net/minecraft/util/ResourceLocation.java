// Stand-in for Minecraft's ResourceLocation (game host): a domain and a path.
package net.minecraft.util;

public class ResourceLocation
{

	private final String domain;
	private final String path;

	public ResourceLocation(String domain, String path)
	{
		this.domain = domain;
		this.path = path;
	}

}

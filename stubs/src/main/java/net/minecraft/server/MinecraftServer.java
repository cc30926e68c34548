// Stand-in for Minecraft's MinecraftServer (game host): holds the player list.
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer
{

	private final ServerConfigurationManager field_71318_t = new ServerConfigurationManager();

	public ServerConfigurationManager func_71203_ab()
	{
		return field_71318_t;
	}

}

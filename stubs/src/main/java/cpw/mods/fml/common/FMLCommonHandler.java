// Stand-in for FML's FMLCommonHandler (game host): the effective side and the running server, both set by the loader.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler
{

	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	/**
	 * Set by hand here, where FML works out the side from the current thread.
	 */
	public Side effectiveSide = Side.SERVER;
	public MinecraftServer server;

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	public Side getEffectiveSide()
	{
		return effectiveSide;
	}

	public MinecraftServer getMinecraftServerInstance()
	{
		return server;
	}

}

// Stand-in for Minecraft's StatCollector (game host): translates keys through the loaded language table.
package net.minecraft.util;

import cpw.mods.fml.common.registry.LanguageRegistry;

public class StatCollector
{

	public static String func_74838_a(String key)
	{
		return LanguageRegistry.instance().getStringLocalization( key );
	}

}

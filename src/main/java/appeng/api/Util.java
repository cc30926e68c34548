/*
 * Static entry point for other mods. It finds the mod's IAppEngApi instance by reflection and
 * caches it, forwards registry and pattern lookups to it, and keeps a blacklist of item ID and
 * damage pairs. If the class is absent or the call fails, getAppEngApi returns null, and the
 * forwarding methods then throw NullPointerException.
 */
package appeng.api;

import appeng.api.me.util.ICraftingPatternMAC;

import java.util.HashSet;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class Util
{

	/**
	 * Stays null after a failed lookup, so the next call tries again.
	 */
	private static IAppEngApi api;
	/**
	 * Entries are "itemID:meta" strings; item 256 with meta 3 is stored as "256:3".
	 */
	private static final HashSet<String> blackList = new HashSet<String>();

	// found by reflection, so the api compiles without the mod; kept once found.
	public static IAppEngApi getAppEngApi()
	{
		if ( api == null )
		{
			try
			{
				// The method is static, so invoke gets null as its target; any exception is
				// swallowed and api stays null.
				api = (IAppEngApi) Class.forName( "appeng.common.AppEng" ).getMethod( "getApiInstance" ).invoke( null );
			}
			catch (Exception e)
			{
			}
		}
		return api;
	}

	// meta 32767 blacklists every damage value of the item.
	public static void addBasicBlackList(int itemID, int meta)
	{
		blackList.add( itemID + ":" + meta );
	}

	public static boolean isBasicBlackListed(int itemID, int meta)
	{
		// Matches either the exact pair or the wildcard entry for the item: 256:3 is found when
		// "256:3" or "256:32767" was added.
		return blackList.contains( itemID + ":" + meta ) || blackList.contains( itemID + ":" + OreDictionary.WILDCARD_VALUE );
	}

	public static ICellRegistry getCellRegistry()
	{
		return getAppEngApi().getCellRegistry();
	}

	public static IExternalStorageRegistry getExternalStorageRegistry()
	{
		return getAppEngApi().getExternalStorageRegistry();
	}

	public static ICraftingPatternMAC getAssemblerPattern(ItemStack is)
	{
		return getAppEngApi().getAssemblerPattern( is );
	}

	public static boolean isAssemblerPattern(ItemStack is)
	{
		return getAssemblerPattern( is ) != null;
	}

}

// Stand-in for FML's LanguageRegistry (game host): translation tables per language, read from .properties resources.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.FMLLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LanguageRegistry
{

	private static final LanguageRegistry INSTANCE = new LanguageRegistry();

	private final Map<String, Properties> tables = new HashMap<String, Properties>();

	public static LanguageRegistry instance()
	{
		return INSTANCE;
	}

	public void loadLocalization(String localizationFile, String lang, boolean isXML)
	{
		InputStream in = LanguageRegistry.class.getResourceAsStream( localizationFile );
		if ( in == null )
		{
			FMLLog.warning( "The language resource " + localizationFile + " cannot be located on the classpath." );
			return;
		}

		if ( !tables.containsKey( lang ) )
			tables.put( lang, new Properties() );

		try
		{
			// Reads key=value lines even when isXML is true, while FML reads XML properties when
			// isXML is true.
			tables.get( lang ).load( new InputStreamReader( in, "UTF-8" ) );
			in.close();
		}
		catch (IOException e)
		{
			FMLLog.warning( "Unable to load " + localizationFile + ": " + e );
		}
	}

	// the game runs in en_US; an unknown key translates to itself.
	public String getStringLocalization(String key)
	{
		Properties table = tables.get( "en_US" );
		return table == null ? key : table.getProperty( key, key );
	}

}

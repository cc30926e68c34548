// Stand-in for FML's FMLLog (game host), over java.util.logging.
package cpw.mods.fml.common;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FMLLog
{

	private static final Logger logger = Logger.getLogger( "ForgeModLoader" );

	public static Logger getLogger()
	{
		return logger;
	}

	/**
	 * Logs the text as given, while FML's info formats it with its arguments first.
	 */
	public static void info(String msg)
	{
		logger.info( msg );
	}

	public static void warning(String msg)
	{
		logger.warning( msg );
	}

	public static void severe(String format, Object... data)
	{
		logger.log( Level.SEVERE, String.format( format, data ) );
	}

}

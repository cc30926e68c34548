/*
 * Confirms at construction that the GregTech addon is loaded and otherwise throws
 * IllegalStateException.
 */
package appeng.proxy;

import cpw.mods.fml.common.Loader;

public class ProxyGregTech implements IProxyGregTech
{

	public ProxyGregTech()
	{
		if ( !Loader.isModLoaded( "gregtech_addon" ) )
			throw new IllegalStateException( "gregtech_addon is not loaded" );
	}

}

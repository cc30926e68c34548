/*
 * Confirms at construction that Better Storage is loaded and otherwise throws
 * IllegalStateException.
 */
package appeng.proxy;

import cpw.mods.fml.common.Loader;

public class ProxyBS implements IProxyBS
{

	public ProxyBS()
	{
		if ( !Loader.isModLoaded( "betterstorage" ) )
			throw new IllegalStateException( "betterstorage is not loaded" );
	}

}

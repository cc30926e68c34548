/*
 * Confirms at construction that MineFactory Reloaded is loaded and otherwise throws
 * IllegalStateException.
 */
package appeng.proxy;

import cpw.mods.fml.common.Loader;

public class ProxyMFR implements IProxyMFR
{

	public ProxyMFR()
	{
		if ( !Loader.isModLoaded( "MineFactoryReloaded" ) )
			throw new IllegalStateException( "MineFactoryReloaded is not loaded" );
	}

}

/*
 * Confirms at construction that Universal Electricity is loaded and otherwise throws
 * IllegalStateException.
 */
package appeng.proxy;

import cpw.mods.fml.common.Loader;

public class ProxyUE implements IProxyUE
{

	public ProxyUE()
	{
		if ( !Loader.isModLoaded( "UniversalElectricity" ) )
			throw new IllegalStateException( "UniversalElectricity is not loaded" );
	}

}

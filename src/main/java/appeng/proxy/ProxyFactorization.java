/*
 * Confirms at construction that Factorization is loaded, throwing IllegalStateException when it is
 * not.
 */
package appeng.proxy;

import cpw.mods.fml.common.Loader;

public class ProxyFactorization implements IProxyFactorization
{

	public ProxyFactorization()
	{
		if ( !Loader.isModLoaded( "factorization" ) )
			throw new IllegalStateException( "factorization is not loaded" );
	}

}

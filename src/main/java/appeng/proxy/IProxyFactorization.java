/*
 * Marker type for Factorization support; it declares no methods.
 */
package appeng.proxy;

public interface IProxyFactorization
{
}

/*
 * Marker type for Universal Electricity support; it declares no methods.
 */
package appeng.proxy;

public interface IProxyUE
{
}

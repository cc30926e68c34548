/*
 * Marker type for Better Storage support; it declares no methods.
 */
package appeng.proxy;

public interface IProxyBS
{
}

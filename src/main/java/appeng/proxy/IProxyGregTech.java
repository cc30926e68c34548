/*
 * Marker type for GregTech support; it declares no methods.
 */
package appeng.proxy;

public interface IProxyGregTech
{
}

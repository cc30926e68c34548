/*
 * Marker type for MineFactory Reloaded support; it declares no methods.
 */
package appeng.proxy;

public interface IProxyMFR
{
}

/*
 * An empty interface that declares no methods, only the type itself.
 */
package appeng.api;

public interface ILocateableRegistry
{
}

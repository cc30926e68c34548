/*
 * An empty marker interface that declares no methods, only the type itself.
 */
package appeng.api.me.tiles;

public interface INonSignalBlock
{
}

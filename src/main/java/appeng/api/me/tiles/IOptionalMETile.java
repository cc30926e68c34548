/*
 * Declares a single check for whether the tile is currently enabled.
 */
package appeng.api.me.tiles;

public interface IOptionalMETile
{

	boolean isEnabled();

}

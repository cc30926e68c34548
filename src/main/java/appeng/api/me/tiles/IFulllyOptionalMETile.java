/*
 * Declares a single boolean check, isSeperated, that takes no arguments.
 */
package appeng.api.me.tiles;

public interface IFulllyOptionalMETile
{

	boolean isSeperated();

}

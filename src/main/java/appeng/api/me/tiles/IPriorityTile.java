/*
 * Declares an integer priority for the tile that can be read and set.
 */
package appeng.api.me.tiles;

public interface IPriorityTile
{

	int getPriority();

	void setPriority(int p);

}

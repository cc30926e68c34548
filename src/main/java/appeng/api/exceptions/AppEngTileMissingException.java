/*
 * Checked exception; coordinates 1, 64, -3 give "Missing Tile at 1, 64, -3".
 */
package appeng.api.exceptions;

public class AppEngTileMissingException extends Exception
{

	public AppEngTileMissingException(int x, int y, int z)
	{
		super( "Missing Tile at " + x + ", " + y + ", " + z );
	}

}

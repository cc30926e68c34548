/*
 * An orientable tile that reports a name and one of three versions.
 */
package appeng.api.me.tiles;

public interface ITileIOCable extends IOrientableTile
{

	enum Version
	{
		Basic, Precision, Fuzzy
	}

	Version getVersion();

	String getName();

}

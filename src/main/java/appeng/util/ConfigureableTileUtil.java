/*
 * Only stores the tile given at construction; it has no other members.
 */
package appeng.util;

import appeng.interfaces.IConfigEnabledTile;

public class ConfigureableTileUtil
{

	final IConfigEnabledTile tile;

	public ConfigureableTileUtil(IConfigEnabledTile tile) {
		this.tile = tile;
	}

}

/*
 * Tile with no icon of its own that holds a static blacklist, shared by every plane.
 */
package appeng.me.tile;

import appeng.common.base.AppEngTile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public class TileTransitionPlane extends AppEngTile
{

	// id:meta of blocks the plane must leave in place.
	static Set<String> blacklisted = new HashSet<String>();

	public static void blacklist(Integer id, Integer meta)
	{
		// The key joins id and meta with a colon, so id 1 with meta 0 becomes "1:0"; adding a pair
		// twice keeps one entry.
		blacklisted.add( id + ":" + meta );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return null;
	}

}

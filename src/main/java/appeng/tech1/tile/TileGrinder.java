/*
 * A tile with no behaviour of its own; it returns no texture for any side.
 */
package appeng.tech1.tile;

import appeng.common.base.AppEngTile;

import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public class TileGrinder extends AppEngTile
{

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return null;
	}

}

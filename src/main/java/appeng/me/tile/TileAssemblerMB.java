/*
 * Assembler wall tile that holds the cluster it belongs to: getCluster returns null and isComplete
 * returns false until cluster is set, and every side's texture is null.
 */
package appeng.me.tile;

import appeng.api.me.util.IAssemblerCluster;
import appeng.common.base.AppEngTile;

import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public class TileAssemblerMB extends AppEngTile
{

	// set once the multiblock around this wall is formed.
	IAssemblerCluster cluster;

	public IAssemblerCluster getCluster()
	{
		return cluster;
	}

	public boolean isComplete()
	{
		return cluster != null;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return null;
	}

}

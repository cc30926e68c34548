/*
 * Grid machine that never asks for ticking updates, draws a fixed 0.5 power per tick and shows the
 * first pylon texture on all six sides, whichever way it faces.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.common.AppEngTextureRegistry;
import appeng.me.basetiles.TileME;

import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public class TileSpatialPylon extends TileME implements IGridMachine
{

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 0.5f;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return AppEngTextureRegistry.Blocks.BlockSpatialPylon[0].get();
	}

}

/*
 * Grid machine that never asks for ticking updates and draws a fixed 0.5 power per tick. Its
 * monitor texture sits on the north face only, whatever way it was placed, and every other side
 * shows the generic side texture.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.common.AppEngTextureRegistry;
import appeng.me.basetiles.TileME;

import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * Shows the grid's crafting jobs; it opens only for a running grid.
 */
public class TileCraftingMonitor extends TileME implements IGridMachine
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
		return side == ForgeDirection.NORTH ? AppEngTextureRegistry.Blocks.MECraftingMonitors[7].get() : AppEngTextureRegistry.Blocks.GenericSide.get();
	}

}

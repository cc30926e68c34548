/*
 * Grid machine facing the side chosen from its placer; its front texture follows that side and the
 * facing is saved with the tile. It serves the grid's full cell array to the terminal GUI and
 * passes the power charge for added items to the grid. Without a grid it serves nothing and
 * charges nothing.
 */
package appeng.me.tile;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngTextureRegistry;
import appeng.gui.AppEngGuiHandler;
import appeng.me.basetiles.TileME;
import appeng.util.Platform;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * Screen onto the grid's items: it hands the grid's full inventory to the terminal view while the
 * grid runs.
 */
public class TileTerminal extends TileME implements IGridMachine, ICellProvider
{

	/**
	 * North until placedBy or loading sets it; TileCraftingTerminal reads this field for its own
	 * front texture.
	 */
	public ForgeDirection orientation = ForgeDirection.NORTH;

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		IGridInterface gi = getGrid();
		// Null both without a grid and while the machine is inactive.
		return gi != null && isMachineActive() ? gi.getFullCellArray() : null;
	}

	@Override
	public int usePowerForAddition(int items, int multipler)
	{
		IGridInterface gi = getGrid();
		// Returns 0 without a grid; otherwise the grid's answer is passed through unchanged.
		return gi == null ? 0 : gi.usePowerForAddition( items, multipler );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 0.5f;
	}

	@Override
	public void openGui(EntityPlayer p)
	{
		Platform.openGui( p, AppEngGuiHandler.GUI_TERMINAL, field_70331_k, field_70329_l, field_70330_m, field_70327_n );
	}

	@Override
	public void placedBy(EntityLivingBase placer)
	{
		orientation = getOrientationFromLivingEntity( placer, false );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		// The facing is stored as a single byte under rotation and turned back into a direction on
		// load.
		tag.func_74774_a( "rotation", getAERotationFromDirection( orientation ) );
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		orientation = getDirectionFromAERotation( tag.func_74771_c( "rotation" ) );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return side == orientation ? AppEngTextureRegistry.Blocks.BlockTerminal.get() : AppEngTextureRegistry.Blocks.GenericSide.get();
	}

}

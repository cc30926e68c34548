/*
 * Grid machine with one slot for range boosters. While active it serves the grid's full cell
 * array, it passes item power charges to the grid, and it derives both its power draw and its
 * reach from the booster count. Without a grid it serves nothing and charges nothing.
 */
package appeng.me.tile;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.gui.AppEngGuiHandler;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * Wireless access point: lets wireless terminals reach the grid. Its slot holds range boosters,
 * each of which costs one more unit of power per tick.
 */
public class TileWireless extends TileMEWInventory implements IGridMachine, ICellProvider
{

	public TileWireless()
	{
		super( 1 );
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		IGridInterface gi = getGrid();
		return gi != null && isMachineActive() ? gi.getFullCellArray() : null;
	}

	@Override
	public int usePowerForAddition(int items, int multipler)
	{
		IGridInterface gi = getGrid();
		return gi == null ? 0 : gi.usePowerForAddition( items, multipler );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		ItemStack boosters = func_70301_a( 0 );
		// The draw is one plus the stack size, so three boosters cost 4.0 per tick; every booster
		// counts here, even beyond the range limit.
		return 1.0f + (boosters == null ? 0 : boosters.field_77994_a);
	}

	// whether a wireless terminal reaches it: each booster adds to the range, up to the configured count.
	public boolean isInRange(EntityPlayer player)
	{
		ItemStack boosters = func_70301_a( 0 );
		// Only up to WirelessRangeExtenders boosters add range: with a base of 16, a bonus of 8, a
		// limit of 4 and six boosters, range is 16 + 4 × 8 = 48.
		double range = AppEngConfiguration.WirelessRange + Math.min( boosters == null ? 0 : boosters.field_77994_a, AppEngConfiguration.WirelessRangeExtenders )
				* AppEngConfiguration.WirelessRangeExtenderBonus;
		// Distance is measured to the block centre and compared with range squared, 2304 for a
		// range of 48, so no square root is needed.
		return player.func_70092_e( field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5 ) <= range * range;
	}

	@Override
	public String func_70303_b()
	{
		return "Wireless Access Point";
	}

	@Override
	public void openGui(EntityPlayer p)
	{
		Platform.openGui( p, AppEngGuiHandler.GUI_WIRELESS, field_70331_k, field_70329_l, field_70330_m, field_70327_n );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return AppEngTextureRegistry.Blocks.BlockWireless.get();
	}

}

/*
 * Grid tile that remembers one item to display, taken from the player's held stack on interaction;
 * it supplies no block icon of its own.
 */
package appeng.me.tile;

import appeng.me.basetiles.TileME;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class TileStorageMonitor extends TileME
{

	/**
	 * Null when nothing is shown; interacting with an empty hand clears it.
	 */
	ItemStack shown;

	// a right click shows the held item on the monitor.
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		ItemStack held = e.entityPlayer.field_71071_by.func_70448_g();
		shown = held == null ? null : held.func_77946_l();
		// markForUpdate follows every change, clearing included.
		markForUpdate();
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return null;
	}

}

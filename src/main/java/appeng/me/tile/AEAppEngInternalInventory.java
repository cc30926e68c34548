package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.common.AppEngInternalInventory;
import appeng.common.base.AppEngTile;
import appeng.util.AEItemStack;

import net.minecraft.item.ItemStack;

/**
 * Filter slots of a bus: an internal inventory with its own stack limit whose slots can be read as
 * network stacks.
 */
public class AEAppEngInternalInventory extends AppEngInternalInventory
{

	int maxStack = 64;

	public AEAppEngInternalInventory(AppEngTile te, int size)
	{
		super( te, size );
	}

	public void setMaxStackSize(int s)
	{
		// Taken as given; it replaces the default of 64 for every slot.
		maxStack = s;
	}

	@Override
	public int func_70297_j_()
	{
		return maxStack;
	}

	public IAEItemStack getAEStackInSlot(int x)
	{
		ItemStack is = func_70301_a( x );
		// An empty slot gives null; otherwise a new network stack each call.
		return is == null ? null : AEItemStack.create( is );
	}

}

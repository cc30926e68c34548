/*
 * Item tunnel that shows one slot, and func_70301_a always reads it as empty. Writing a stack into
 * that slot forwards the stack, and func_94041_b answers with the same destination search, so a
 * stack is only accepted when some output can take it.
 */
package appeng.me.tile;

import appeng.util.InventoryAdaptor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Tunnel carrying items: a stack put into the input goes into the inventory in front of the first
 * output that takes all of it; the tunnel itself holds nothing.
 */
public class TileP2PItems extends TileP2PTunnel implements IInventory
{

	InventoryAdaptor getDest(ItemStack is)
	{
		// Outputs are tried in getOutputs order and the first that fits wins; each output looks at
		// the block in front of it through an adaptor facing back toward the output.
		for (TileP2PTunnel t : getOutputs())
		{
			if ( !(t instanceof TileP2PItems) )
				continue;
			InventoryAdaptor ad = InventoryAdaptor.getAdaptor( t.field_70331_k.func_72796_p( t.field_70329_l + t.orientation.offsetX, t.field_70330_m + t.orientation.offsetY,
					t.field_70327_n + t.orientation.offsetZ ), t.orientation.getOpposite() );
			// A null from simulateAdd counts as the whole stack fitting; a partial fit moves on to
			// the next output.
			if ( ad != null && ad.simulateAdd( is ) == null )
				return ad;
		}
		return null;
	}

	@Override
	public int func_70302_i_()
	{
		return 1;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return null;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		return null;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack is)
	{
		// With no destination, the call does nothing with the stack.
		InventoryAdaptor ad = getDest( is );
		if ( ad != null )
			ad.addItems( is );
	}

	@Override
	public String func_70303_b()
	{
		return "P2P Tunnel";
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer p)
	{
		return false;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack is)
	{
		return getDest( is ) != null;
	}

}

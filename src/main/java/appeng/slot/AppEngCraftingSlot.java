package appeng.slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * A result slot that cannot be filled by hand. Taking from it uses up the grid.
 */
public class AppEngCraftingSlot extends AppEngSlot
{

	private final IInventory craftMatrix;

	public AppEngCraftingSlot(EntityPlayer player, IInventory _craftMatrix, IInventory result, int idx, int x, int y)
	{
		super( result, idx, x, y );
		craftMatrix = _craftMatrix;
	}

	/**
	 * Nothing can be put into the result.
	 */
	@Override
	public boolean func_75214_a(ItemStack is)
	{
		return false;
	}

	@Override
	public void func_82870_a(EntityPlayer p, ItemStack is)
	{
		// one of every ingredient in the grid is used up by the craft; a container item (the worn
		// knife) takes its emptied slot, as in the game's crafting slot.
		for (int x = 0; x < craftMatrix.func_70302_i_(); x++)
		{
			// Read before one is taken, so the item is still known after the slot empties.
			ItemStack s = craftMatrix.func_70301_a( x );
			if ( s != null )
			{
				craftMatrix.func_70298_a( x, 1 );
				// The emptied check keeps a container item from replacing ingredients still left
				// in the slot.
				if ( s.func_77973_b().func_77634_r() && craftMatrix.func_70301_a( x ) == null )
				{
					ItemStack c = s.func_77973_b().getContainerItemStack( s );
					// a container damaged past its maximum is used up
					if ( c != null && (!c.func_77984_f() || c.func_77960_j() <= c.func_77958_k()) )
						craftMatrix.func_70299_a( x, c );
				}
			}
		}
		// Runs once, after every slot of the grid has been handled.
		func_75218_e();
	}

}

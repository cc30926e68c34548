package appeng.slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class AppEngCraftingSlot extends AppEngSlot
{

	private final IInventory craftMatrix;

	public AppEngCraftingSlot(EntityPlayer player, IInventory _craftMatrix, IInventory result, int idx, int x, int y)
	{
		super( result, idx, x, y );
		craftMatrix = _craftMatrix;
	}

	@Override
	public boolean func_75214_a(ItemStack is)
	{
		return false;
	}

	@Override
	public void func_82870_a(EntityPlayer p, ItemStack is)
	{
		// one of every ingredient in the grid is used up by the craft.
		for (int x = 0; x < craftMatrix.func_70302_i_(); x++)
			if ( craftMatrix.func_70301_a( x ) != null )
				craftMatrix.func_70298_a( x, 1 );
		func_75218_e();
	}

}

package appeng.me.container;

import appeng.common.AppEngInternalInventory;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileTerminal;
import appeng.slot.SlotCraftingTerminal;
import appeng.util.Platform;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;

// a terminal with the tile's crafting grid; the result slot refills the grid from the network.
public class ContainerCraftingTerminal extends ContainerTerminal
{

	IInventory matrix;
	/**
	 * One-slot holder for the recipe's output, shown through the result slot.
	 */
	AppEngInternalInventory result = new AppEngInternalInventory( null, 1 );

	public ContainerCraftingTerminal(InventoryPlayer ip, TileTerminal te)
	{
		// Not wireless; the player's inventory starts at 166, below the grid and result slot.
		super( ip, te, false, 166 );
		matrix = ((TileCraftingTerminal) te).craftingInv;
		// Nine grid slots, three to a row, from 26,96.
		addSlots( matrix, 0, 9, 3, 26, 96 );
		func_75146_a( new SlotCraftingTerminal( te, ip.field_70458_d, matrix, result, 0, 120, 114 ) );
		// Fills the result once so a recipe already on the grid shows on opening.
		func_75130_a( matrix );
	}

	@Override
	public void func_75130_a(IInventory inv)
	{
		// Recipe matching needs an InventoryCrafting, so a throwaway one over ContainerNull
		// mirrors the grid.
		InventoryCrafting ic = new InventoryCrafting( new ContainerNull(), 3, 3 );
		// matrix must have at least nine slots.
		for (int x = 0; x < 9; x++)
			ic.func_70299_a( x, matrix.func_70301_a( x ) );
		result.func_70299_a( 0, Platform.findMatchingRecipeOutput( ic, ip.field_70458_d.field_70170_p ) );
	}

	@Override
	public void func_75142_b()
	{
		// the grid lives in the tile, so its changes are picked up here.
		func_75130_a( matrix );
		super.func_75142_b();
	}

}

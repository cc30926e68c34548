/*
 * Extends the plain terminal with nine ingredient slots owned by the tile, which are saved with
 * the block and added to its drops when it is broken. Facing, power and grid access come from the
 * terminal it extends; only the GUI id, drops, saving and front texture differ.
 */
package appeng.me.tile;

import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.gui.AppEngGuiHandler;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Terminal with a 3x3 crafting grid whose ingredients are kept in the tile.
 */
public class TileCraftingTerminal extends TileTerminal
{

	public AppEngInternalInventory craftingInv = new AppEngInternalInventory( this, 9 );

	@Override
	public void openGui(EntityPlayer p)
	{
		Platform.openGui( p, AppEngGuiHandler.GUI_CRAFTING_TERMINAL, field_70331_k, field_70329_l, field_70330_m, field_70327_n );
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List<ItemStack> drops)
	{
		// Adds each non-null stack from the nine slots to drops as is; empty slots add nothing.
		for (int s = 0; s < craftingInv.func_70302_i_(); s++)
			if ( craftingInv.func_70301_a( s ) != null )
				drops.add( craftingInv.func_70301_a( s ) );
		return false;
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		// Parent data is written first, then the slots go in their own compound under craftingInv,
		// which loading reads back from the same key.
		super.func_70310_b( tag );
		NBTTagCompound c = new NBTTagCompound();
		craftingInv.writeToNBT( c );
		tag.func_74766_a( "craftingInv", c );
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		craftingInv.readFromNBT( tag.func_74775_l( "craftingInv" ) );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return side == orientation ? AppEngTextureRegistry.Blocks.BlockCraftingTerminal.get() : AppEngTextureRegistry.Blocks.GenericSide.get();
	}

}

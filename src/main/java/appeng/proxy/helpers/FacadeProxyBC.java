/*
 * Holds one tile's BuildCraft facades, at most one item per side, in a six-slot array. Adding or
 * dropping a facade changes the array and marks the tile for an update. NBT save and load keep
 * whole stacks. The network stream carries only the id and damage of each side, and the receiving
 * end rebuilds stacks from those and reports whether anything changed. Rendering draws each
 * facade's block as a thin plate on its side.
 */
package appeng.proxy.helpers;

import appeng.common.base.AppEngTile;

import buildcraft.api.transport.IFacadeItem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// BuildCraft facades on the sides of one tile, one facade item per side, indexed by side.
public class FacadeProxyBC implements IFacadeProxy
{

	/**
	 * Indexed by ForgeDirection ordinal, 0 to 5. A null slot means that side is bare.
	 */
	final ItemStack[] facades = new ItemStack[6];

	@Override
	public boolean hasFacade(IFacadeTile tile, ForgeDirection side)
	{
		return facades[side.ordinal()] != null;
	}

	// One item of the given stack is kept; an occupied side refuses.
	@Override
	public boolean addFacade(TileEntity te, int side, ItemStack facade)
	{
		// side must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException. An occupied
		// side leaves the stored facade unchanged.
		if ( facades[side] != null )
			return false;

		// The stack is copied and its count forced to 1, so a stack of 16 stores one item and the
		// caller's stack keeps its count.
		facades[side] = facade.func_77946_l();
		facades[side].field_77994_a = 1;
		((AppEngTile) te).markForUpdate();
		((AppEngTile) te).notifyNeightbors();
		return true;
	}

	@Override
	public void dropFacade(IFacadeTile tile, ForgeDirection side)
	{
		ItemStack is = facades[side.ordinal()];
		if ( is == null )
			return;

		// The slot is cleared before the item is handed back, so the tile no longer reports a
		// facade on that side when it drops the item.
		facades[side.ordinal()] = null;
		((AppEngTile) tile).markForUpdate();
		tile.dropFacadeItem( is );
	}

	@Override
	public Iterable<ItemStack> getDrops(IFacadeTile tile)
	{
		List<ItemStack> drops = new ArrayList<ItemStack>();
		// The stored stacks themselves are returned, not copies. Empty sides contribute nothing,
		// so the list holds 0 to 6 entries.
		for (ItemStack is : facades)
			if ( is != null )
				drops.add( is );
		return drops;
	}

	// Each facade is drawn with its block as a plate an eighth thick against its side.
	@Override
	public void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float inset)
	{
		// Worked example for the east side, with offsetX > 0: x spans 0.875 to 1, and y and z span
		// 0 to 1. For the west side x spans 0 to 0.125.
		double thickness = 0.125;
		for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
		{
			ItemStack is = facades[d.ordinal()];
			if ( is == null )
				continue;

			renderer.func_83020_a( d.offsetX > 0 ? 1 - thickness : 0, d.offsetY > 0 ? 1 - thickness : 0, d.offsetZ > 0 ? 1 - thickness : 0, d.offsetX < 0 ? thickness : 1, d.offsetY < 0 ? thickness : 1, d.offsetZ < 0 ? thickness : 1 );
			// The stored item is assumed to be a BuildCraft facade item; its block supplies the
			// textures.
			renderer.func_78570_q( ((IFacadeItem) is.func_77973_b()).getFacadeBlock( is ), x, y, z );
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		// Keys run from "facade0" to "facade5". Bare sides write no key.
		for (int x = 0; x < facades.length; x++)
		{
			if ( facades[x] == null )
				continue;

			NBTTagCompound f = new NBTTagCompound();
			facades[x].func_77955_b( f );
			tag.func_74766_a( "facade" + x, f );
		}
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		// A missing key clears the slot, so a side that was bare when saved does not keep an older
		// facade.
		for (int x = 0; x < facades.length; x++)
			facades[x] = tag.func_74764_b( "facade" + x ) ? ItemStack.func_77949_a( tag.func_74775_l( "facade" + x ) ) : null;
	}

	// Per side the item id (0 for none) and the damage.
	@Override
	public void writeToStream(DataOutputStream data) throws IOException
	{
		for (ItemStack is : facades)
		{
			// Six sides at two ints each give 12 ints, or 48 bytes. An empty side is written as id
			// 0 with damage 0.
			data.writeInt( is == null ? 0 : is.field_77993_c );
			data.writeInt( is == null ? 0 : is.func_77960_j() );
		}
	}

	@Override
	public boolean readFromStream(DataInputStream data) throws IOException
	{
		boolean changed = false;
		for (int x = 0; x < facades.length; x++)
		{
			int id = data.readInt();
			int meta = data.readInt();
			ItemStack old = facades[x];
			// An empty side with id 0 is unchanged. Otherwise a differing id or damage replaces
			// the slot. Rebuilt stacks have count 1 and no NBT, since the stream carries only id
			// and damage.
			if ( old == null ? id != 0 : old.field_77993_c != id || old.func_77960_j() != meta )
			{
				facades[x] = id == 0 ? null : new ItemStack( id, 1, meta );
				changed = true;
			}
		}
		// The result is true when at least one of the six sides differed.
		return changed;
	}

}

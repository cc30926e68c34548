/*
 * Declares the contract for holding facades on a tile's sides: querying, adding and dropping them,
 * listing drops, rendering, NBT persistence, and a compact stream format for network sync.
 */
package appeng.proxy.helpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// Facades covering the sides of a tile: one per side.
public interface IFacadeProxy
{

	boolean hasFacade(IFacadeTile tile, ForgeDirection side);

	/**
	 * This method takes the side as a raw index, while the others take a ForgeDirection.
	 */
	boolean addFacade(TileEntity te, int side, ItemStack facade);

	void dropFacade(IFacadeTile tile, ForgeDirection side);

	Iterable<ItemStack> getDrops(IFacadeTile tile);

	void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float inset);

	void writeToNBT(NBTTagCompound tag);

	void readFromNBT(NBTTagCompound tag);

	/**
	 * This must write exactly what readFromStream reads back, in the same order.
	 */
	void writeToStream(DataOutputStream data) throws IOException;

	// returns true when the facades changed.
	boolean readFromStream(DataInputStream data) throws IOException;

}

package appeng.proxy.helpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// Used while no facade mod is present: no side ever has a facade, so there is nothing to save,
// send, drop or draw. It holds no state and is shared by every tile.
public class FacadeProxyNull implements IFacadeProxy
{

	@Override
	public boolean hasFacade(IFacadeTile tile, ForgeDirection side)
	{
		return false;
	}

	@Override
	public boolean addFacade(TileEntity te, int side, ItemStack facade)
	{
		// Every facade is refused.
		return false;
	}

	@Override
	public void dropFacade(IFacadeTile tile, ForgeDirection side)
	{
	}

	@Override
	public Iterable<ItemStack> getDrops(IFacadeTile tile)
	{
		// A new empty list on every call.
		return new ArrayList<ItemStack>();
	}

	@Override
	public void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float inset)
	{
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
	}

	@Override
	public void writeToStream(DataOutputStream data)
	{
	}

	@Override
	public boolean readFromStream(DataInputStream data)
	{
		// Reads nothing, matching writeToStream, and never reports a change.
		return false;
	}

}

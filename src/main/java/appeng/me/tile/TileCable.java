/*
 * Coloured network cable. Its colour index lives in color, is saved to NBT as the byte "co" and
 * read back on load, and picks the texture from MECableColors when the cable is drawn. It needs no
 * ticking updates, drains no power, and reports itself coloured on every side. The no-argument
 * constructor gives colour 0.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

/**
 * Coloured cable: it joins only cables of its own colour, and any uncoloured tile.
 */
public class TileCable extends TileCableBase implements IAppEngNetworkTile, IGridMachine, IColoredMETile
{

	int color;

	public TileCable()
	{
		this( 0 );
	}

	public TileCable(int c)
	{
		color = c;
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	@Override
	public boolean isColored(ForgeDirection d)
	{
		return true;
	}

	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public void setColor(int c)
	{
		color = c;
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 0.0f;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74774_a( "co", (byte) color );
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		// renderWorldBlock indexes MECableColors directly with this value, so a stored colour must
		// be a valid index into that array.
		color = tag.func_74771_c( "co" );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// The renderer flag is set only around the cable draw and cleared before the base class
		// renders the rest of the block.
		renderer.field_78661_f = true;
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECableColors[color].get(), true, 0.0 );
		renderer.field_78661_f = false;
		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return true;
	}

}

/*
 * Uncoloured network cable: getColor returns -1, and it needs no ticking and drains no power.
 * coveredConnections compares this block's ID and metadata with the registered covered-cable
 * stack, and renderWorldBlock uses that answer to choose the MECable texture at 0.18 or the clear
 * texture at 0.11.
 */
package appeng.me.tile;

import appeng.api.Blocks;
import appeng.api.me.tiles.IGridMachine;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IBlockAccess;

/**
 * Cable without a colour, so it joins cables of every colour. The covered kind is drawn thick.
 */
public class TileColorlessCable extends TileCableBase implements IAppEngNetworkTile, IGridMachine
{

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	@Override
	public int getColor()
	{
		return -1;
	}

	@Override
	public boolean coveredConnections()
	{
		ItemStack covered = Blocks.blkColorlessCableCovered;
		// Both block ID and metadata must match the registered stack; while
		// blkColorlessCableCovered is null, no cable counts as covered and every one is drawn
		// clear.
		return covered != null && func_70311_o().field_71990_ca == covered.field_77993_c && func_70322_n() == covered.func_77960_j();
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
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// As in the coloured cable, the flag is on only around the cable draw and is turned off
		// before the base renderer runs.
		renderer.field_78661_f = true;
		if ( coveredConnections() )
			renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECable.get(), true, 0.0 );
		else
			renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECableClear.get(), true, 0.0 );
		renderer.field_78661_f = false;
		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return true;
	}

}

/*
 * A quartz pillar sub-block that is oriented by dir. One instance is made for each axis, and each
 * is registered under its own metadata. Placement picks the instance from the face clicked, and
 * every orientation drops the up-down item. The renderer's per-face fields are set for the axis,
 * the block is drawn, and the fields are then zeroed.
 */
package appeng.tech1.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

public class BlockQuartzPillar extends AppEngSubBlock
{

	/**
	 * The pillar's axis, used for the end faces and for the values the renderer gets.
	 */
	ForgeDirection dir;

	public BlockQuartzPillar(AppEngMultiBlock imb, ForgeDirection d) {
		super( imb, true );
		this.dir = d;
		this.unlocalizedName = "QuartzPillar";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	@Override
	public void getSubBlocks(List list) {
		// Only the UP instance adds items, so the three orientations show as one item.
		if ( this.dir == ForgeDirection.UP )
			super.getSubBlocks( list );
	}

	@Override
	public boolean hasSpecialRender()
	{
		return true;
	}

	@Override
	public int damageDropped(int meta)
	{
		// Every orientation drops the up-down metadata, whatever meta is passed.
		return AppEng.getInstance().registration.blkQuartzBlockPillarUD.getMetaData();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean specialRenderer(IBlockAccess world, int x, int y, int z, RenderBlocks renderer)
	{
		// The numbers 1 and 2 go into renderer fields per axis. UP/DOWN is also the default for
		// any other dir.
		switch ( this.dir )
		{
			default:
			case UP:
			case DOWN:
				renderer.field_78679_j = 2;
				renderer.field_78685_i = 2;
				renderer.field_78662_g = 2;
				renderer.field_78683_h = 2;
				break;
			case WEST:
			case EAST:
				renderer.field_78679_j = 1;
				renderer.field_78685_i = 2;
				break;
			case NORTH:
			case SOUTH:
				renderer.field_78662_g = 1;
				renderer.field_78683_h = 1;
				renderer.field_78681_k = 1;
				renderer.field_78675_l = 1;
				break;
		}

		renderer.func_83020_a( 0.0, 0.0, 0.0, 1.0, 1.0, 1.0 );
		boolean result = renderer.func_78570_q(imb, x, y, z);

		// All six fields are zeroed whichever branch ran, because the renderer is shared with
		// blocks drawn after this one.
		renderer.field_78675_l = 0;
		renderer.field_78681_k = 0;
		renderer.field_78685_i = 0;
		renderer.field_78679_j = 0;
		renderer.field_78683_h = 0;
		renderer.field_78662_g = 0;

		return result;
	}

	@Override
	public int getSidedMetadata(int metadata, int sideHit)
	{
		// The side clicked picks the axis. Clicking the top or bottom gives up-down, north or
		// south gives NS, and east or west gives EW. Any other side value falls to the default,
		// which is up-down.
		switch ( ForgeDirection.getOrientation( sideHit ) )
		{
			default:
			case UP:
			case DOWN:
				return AppEng.getInstance().registration.blkQuartzBlockPillarUD.getMetaData();
			case NORTH:
			case SOUTH:
				return AppEng.getInstance().registration.blkQuartzBlockPillarNS.getMetaData();
			case EAST:
			case WEST:
				return AppEng.getInstance().registration.blkQuartzBlockPillarEW.getMetaData();
		}
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// End texture on dir and its opposite, side texture elsewhere. For example, dir EAST puts
		// the end icon on sides 4 and 5.
		return side != this.dir.ordinal() && side != this.dir.getOpposite().ordinal() ?
				AppEngTextureRegistry.Blocks.BlockQuartzPillarSide.get() : AppEngTextureRegistry.Blocks.BlockQuartzPillarEnd.get();
	}

}

/*
 * A see-through quartz glass sub-block with its own renderer, so touching glass or lamp blocks
 * look like one pane. specialRenderer hides each face whose neighbor isFlush and draws the glass
 * through a texture override. It then calls renderEdge for every pair of adjacent faces to draw a
 * thin frame strip wherever both neighbors are absent. Shared render state on imb and the renderer
 * is set before drawing and reset after.
 */
package appeng.tech1.block;

import static net.minecraftforge.common.ForgeDirection.DOWN;
import static net.minecraftforge.common.ForgeDirection.EAST;
import static net.minecraftforge.common.ForgeDirection.NORTH;
import static net.minecraftforge.common.ForgeDirection.SOUTH;
import static net.minecraftforge.common.ForgeDirection.UP;
import static net.minecraftforge.common.ForgeDirection.WEST;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class BlockQuartzGlass extends AppEngSubBlock
{

	public BlockQuartzGlass(AppEngMultiBlock imb) {
		super( imb, true );
		this.unlocalizedName = "QuartzGlass";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int blockId) {
		// This runs only on the client, because a neighbor change alters which faces and edges
		// specialRenderer draws.
		if ( Platform.isClient() )
			world.func_72845_h( x, y, z ); // update
	}

	@Override
	public int getLightOpacity()
	{
		// Zero opacity lets light pass through, to match isOpaqueCube returning false.
		return 0;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockQuartzGlass.get();
	}

	@Override
	public boolean hasSpecialRender()
	{
		return true;
	}

	/**
	 * Glass counts as flush with a neighbor only when the neighbor is itself glass or a lamp.
	 */
	boolean isFlush(IBlockAccess world, int x, int y, int z) {
		return isGlass(world, x, y, z);
	}

	boolean isGlass(IBlockAccess world, int x, int y, int z) {
		// A match needs the same block id as imb and then metadata equal to the glass or the lamp
		// sub-block. Other sub-blocks of imb do not count.
		if ( world.func_72798_a(x, y, z) == imb.field_71990_ca ) {
			int meta = world.func_72805_g(x, y, z);
			return meta == AppEng.getInstance().registration.blkQuartzGlass.metaData || meta == AppEng.getInstance().registration.blkQuartzLamp.metaData;
		}

		return false;
	}

	/**
	 * Draws one frame strip along the edge shared by the primaryDir and secondaryDir faces, and
	 * only on the primaryDir face.
	 */
	void renderEdge(IBlockAccess world, int x, int y, int z, RenderBlocks renderer, ForgeDirection primaryDir, ForgeDirection secondaryDir) {

		// The strip is skipped if either neighbor across the edge is flush, since the frame would
		// then sit inside a joined pane.
		if ( !isFlush( world, x + primaryDir.offsetX, y + primaryDir.offsetY, z + primaryDir.offsetZ )
				&& !isFlush( world, x + secondaryDir.offsetX, y + secondaryDir.offsetY, z + secondaryDir.offsetZ ) )
		{
			// Each axis starts at 0.5 + (sum of offsets)/2, which is 1 for +1, 0 for -1 and 0.5
			// for 0. For example, UP with EAST gives x = 1, y = 1 and z = 0.5.
			float minX = 0.5f + (primaryDir.offsetX + secondaryDir.offsetX) / 2.0f;
			float minY = 0.5f + (primaryDir.offsetY + secondaryDir.offsetY) / 2.0f;
			float minZ = 0.5f + (primaryDir.offsetZ + secondaryDir.offsetZ) / 2.0f;

			float maxX = 0.5f + (primaryDir.offsetX + secondaryDir.offsetX) / 2.0f;
			float maxY = 0.5f + (primaryDir.offsetY + secondaryDir.offsetY) / 2.0f;
			float maxZ = 0.5f + (primaryDir.offsetZ + secondaryDir.offsetZ) / 2.0f;

			// An axis used by neither direction spans the whole block, so the strip runs the full
			// length of the edge.
			if ( 0 == primaryDir.offsetX && 0 == secondaryDir.offsetX )
			{
				minX = 0;
				maxX = 1;
			}

			if ( 0 == primaryDir.offsetY && 0 == secondaryDir.offsetY )
			{
				minY = 0;
				maxY = 1;
			}

			if ( 0 == primaryDir.offsetZ && 0 == secondaryDir.offsetZ )
			{
				minZ = 0;
				maxZ = 1;
			}

			// This pushes the flat min = max planes inward by 0.05625. A 0 becomes [0, 0.05625]
			// and a 1 becomes [0.94375, 1]. UP with EAST therefore gives the box x 0.94375..1, y
			// 0.94375..1, z 0..1.
			float shink = 0.05625f;

			if ( maxX <= 0.001f ) maxX += shink;
			if ( maxY <= 0.001f ) maxY += shink;
			if ( maxZ <= 0.001f ) maxZ += shink;

			if ( minX >= 0.999f ) minX -= shink;
			if ( minY >= 0.999f ) minY -= shink;
			if ( minZ >= 0.999f ) minZ -= shink;

			renderer.func_83020_a(minX, minY, minZ, maxX, maxY, maxZ);

			// Only the face that points along primaryDir is drawn, with the frame icon. The
			// opposite face gets its strip from the paired call with the directions swapped.
			switch ( primaryDir )
			{
				case WEST:
					renderer.func_78573_e(imb, x, y, z, AppEngTextureRegistry.Blocks.BlockQuartzGlassFrame.get());
					break;
				case EAST:
					renderer.func_78605_f(imb, x, y, z, AppEngTextureRegistry.Blocks.BlockQuartzGlassFrame.get());
					break;
				case NORTH:
					renderer.func_78611_c(imb, x, y, z, AppEngTextureRegistry.Blocks.BlockQuartzGlassFrame.get());
					break;
				case SOUTH:
					renderer.func_78622_d(imb, x, y, z, AppEngTextureRegistry.Blocks.BlockQuartzGlassFrame.get());
					break;
				case DOWN:
					renderer.func_78613_a(imb, x, y, z, AppEngTextureRegistry.Blocks.BlockQuartzGlassFrame.get());
					break;
				case UP:
					renderer.func_78617_b(imb, x, y, z, AppEngTextureRegistry.Blocks.BlockQuartzGlassFrame.get());
					break;
			}
		}

	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean specialRenderer(IBlockAccess world, int x, int y, int z, RenderBlocks renderer)
	{
		// All 24 calls below use the one imb shared by every sub-block, so its bounds and
		// dontrender flags are set here.
		AppEngMultiBlock block = imb;

		block.func_71905_a( 0, 0, 0, 1, 1, 1 );
		renderer.func_83020_a( 0.0, 0.0, 0.0, 1.0, 1.0, 1.0 );

		// Indexes 0 to 5 follow the ForgeDirection ordinals DOWN, UP, NORTH, SOUTH, WEST, EAST,
		// matching the neighbor offsets below.
		block.dontrender = new boolean[6];

		block.dontrender[0] = isFlush( world, x, y - 1, z );
		block.dontrender[1] = isFlush( world, x, y + 1, z );
		block.dontrender[2] = isFlush( world, x, y, z - 1 );
		block.dontrender[3] = isFlush( world, x, y, z + 1 );
		block.dontrender[4] = isFlush( world, x - 1, y, z );
		block.dontrender[5] = isFlush( world, x + 1, y, z );

		// The glass icon is set only for this one render call. It is then reset to null so later
		// blocks drawn by the same renderer are not affected.
		renderer.field_78664_d = AppEngTextureRegistry.Blocks.BlockQuartzGlass.get();
		boolean result = renderer.func_78570_q(block, x, y, z);
		renderer.field_78664_d = null;

		// Each of the 12 cube edges appears twice, once from each of its two faces, so every
		// visible edge gets a strip on both faces.
		renderEdge( world, x, y, z, renderer, UP, EAST );
		renderEdge( world, x, y, z, renderer, UP, WEST );
		renderEdge( world, x, y, z, renderer, UP, NORTH );
		renderEdge( world, x, y, z, renderer, UP, SOUTH );

		renderEdge( world, x, y, z, renderer, DOWN, EAST );
		renderEdge( world, x, y, z, renderer, DOWN, WEST );
		renderEdge( world, x, y, z, renderer, DOWN, NORTH );
		renderEdge( world, x, y, z, renderer, DOWN, SOUTH );

		renderEdge( world, x, y, z, renderer, EAST, UP );
		renderEdge( world, x, y, z, renderer, EAST, DOWN );
		renderEdge( world, x, y, z, renderer, EAST, NORTH );
		renderEdge( world, x, y, z, renderer, EAST, SOUTH );

		renderEdge( world, x, y, z, renderer, WEST, UP );
		renderEdge( world, x, y, z, renderer, WEST, DOWN );
		renderEdge( world, x, y, z, renderer, WEST, NORTH );
		renderEdge( world, x, y, z, renderer, WEST, SOUTH );

		renderEdge( world, x, y, z, renderer, NORTH, EAST );
		renderEdge( world, x, y, z, renderer, NORTH, WEST );
		renderEdge( world, x, y, z, renderer, NORTH, UP );
		renderEdge( world, x, y, z, renderer, NORTH, DOWN );

		renderEdge( world, x, y, z, renderer, SOUTH, EAST );
		renderEdge( world, x, y, z, renderer, SOUTH, WEST );
		renderEdge( world, x, y, z, renderer, SOUTH, UP );
		renderEdge( world, x, y, z, renderer, SOUTH, DOWN );

		// The flags are cleared so this position's face hiding does not stay on the shared imb.
		block.dontrender = null;

		return result;
	}

}

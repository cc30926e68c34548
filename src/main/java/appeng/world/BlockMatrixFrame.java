/*
 * Defines an unbreakable sub-block: breaking is refused and hardness is -1. It shows the interface
 * texture, and its special renderer only returns true. Each collision call hurts a living entity,
 * and it adds no sub-blocks.
 */
package appeng.world;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockMatrixFrame extends AppEngSubBlock
{

	public BlockMatrixFrame(AppEngMultiBlock mb, boolean isEnabled) {
		super( mb, isEnabled );
		unlocalizedName = "MatrixFrame";
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockInterface.get();
	}

	@Override
	public boolean canBeBroken(World w, int x, int y, int z)
	{
		return false;
	}

	@Override
	public boolean hasSpecialRender()
	{
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean specialRenderer(IBlockAccess world, int x, int y, int z, RenderBlocks renderer)
	{
		return true;
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBoxFromPool(World w, int x, int y, int z, ItemStack is)
	{
		// The box is inset by 0.01 on the x and z sides and spans the full height, so a block at
		// (10, 5, 20) gets a box from (10.01, 5, 20.01) to (10.99, 6, 20.99).
		double minX = 1.0 / 100.0;
		double minY = 0 / 100.0;
		double minZ = 1.0 / 100.0;

		double maxX = 99.0 / 100.0;
		double maxY = 100.0 / 100.0;
		double maxZ = 99.0 / 100.0;

		return AxisAlignedBB.func_72332_a().func_72299_a( x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ );
	}

	@Override
	public void onEntityCollidedWithBlock(World w, int x, int y, int z, Entity entitiy)
	{
		// Only living entities are hurt, taking 1.0 damage of DamageSource.field_76380_i on every
		// collision call; other entities are left alone.
		if ( entitiy instanceof EntityLiving )
		{

			EntityLiving el = (EntityLiving) entitiy;
			el.func_70097_a( DamageSource.field_76380_i, 1.0f );

		}
	}

	@Override
	public float getBlockHardness(World w, int x, int y, int z)
	{
		// A hardness of -1 goes with canBeBroken returning false above.
		return -1.0f;
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	/**
	 * Left empty so this block adds nothing to subItems.
	 */
	@Override
	public void getSubBlocks(List subItems)
	{

	}

}

/*
 * An opaque sub-block named QuartzBlock that shows the same registry texture on every side and
 * adds no behaviour of its own.
 */
package appeng.tech1.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

import net.minecraft.util.Icon;

public class BlockQuartz extends AppEngSubBlock
{

	public BlockQuartz(AppEngMultiBlock imb) {
		super( imb, true );
		this.unlocalizedName = "QuartzBlock";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockQuartz.get();
	}

}

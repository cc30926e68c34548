package appeng.tech1.block;

import appeng.common.base.AppEngMultiBlock;

import net.minecraft.world.IBlockAccess;

/**
 * Quartz glass that gives full light; it joins with glass into one pane.
 */
public class BlockQuartzLamp extends BlockQuartzGlass
{

	public BlockQuartzLamp(AppEngMultiBlock imb) {
		super( imb );
		this.unlocalizedName = "QuartzLamp";
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z)
	{
		// Ignores world and position: the same level 15 wherever it stands.
		return 15;
	}

}

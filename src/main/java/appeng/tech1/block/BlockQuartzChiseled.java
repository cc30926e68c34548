/*
 * An opaque quartz sub-block whose top and bottom faces use an end texture and whose four other
 * faces use a side texture.
 */
package appeng.tech1.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public class BlockQuartzChiseled extends AppEngSubBlock
{

	public BlockQuartzChiseled(AppEngMultiBlock imb) {
		super( imb, true );
		this.unlocalizedName = "QuartzChiseled";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// With ForgeDirection ordinals, sides 0 (DOWN) and 1 (UP) get the end icon and sides 2 to
		// 5 get the side icon.
		return side != ForgeDirection.UP.ordinal() && side != ForgeDirection.DOWN.ordinal() ?
				AppEngTextureRegistry.Blocks.BlockQuartzChisledSide.get() : AppEngTextureRegistry.Blocks.BlockQuartzChiseledEnd.get();
	}

}

package appeng.common.base;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

/**
 * Shared by the mod's blocks and items; only blocks draw themselves through a special renderer.
 */
public interface IAEItemOrBlock
{

	/**
	 * Both default to false, so items and plain blocks need no override.
	 */
	default boolean hasSpecialRenderer(IBlockAccess world, int x, int y, int z)
	{
		return false;
	}

	default boolean specialRenderer(IBlockAccess world, int x, int y, int z, RenderBlocks renderer)
	{
		return false;
	}

}

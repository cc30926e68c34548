// Stand-in for Minecraft's BlockContainer (game host): a block whose tile entity goes when it breaks.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Block events are not passed on to the tile entity here, unlike in Minecraft.
 */
public abstract class BlockContainer extends Block
{

	protected BlockContainer(int id, Material m)
	{
		super( id, m );
	}

	public abstract TileEntity func_72274_a(World w);

	@Override
	public void func_71852_a(World w, int x, int y, int z, int id, int meta)
	{
		super.func_71852_a( w, x, y, z, id, meta );
		w.func_72932_q( x, y, z );
	}

}

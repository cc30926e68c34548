/*
 * A sub-block of the shared imb multi-block that is not opaque and carries a TilePhantom. Its
 * block events go to that tile: neighbor changes call checkValid and non-sneak clicks call
 * activateEntity. It lists no items and adds no drops.
 */
package appeng.tech1.block;

import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.tech1.tile.TilePhantom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockPhantom extends AppEngSubBlock
{

	public BlockPhantom(AppEngMultiBlock imb) {
		super( imb, true );
		this.unlocalizedName = "PhantomBlock";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TilePhantom();
	}

	@Override
	public void onNeighborBlockChange(World w, int x, int y, int z, int blockId) {
		// The instanceof check also rejects null, so a missing or foreign tile entity at this
		// position is ignored.
		TileEntity te = w.func_72796_p(x, y, z);

		if (te instanceof TilePhantom) {
			TilePhantom tp = (TilePhantom) te;
			tp.checkValid();
		}
	}

	/**
	 * Left empty, so this sub-block adds no entry to the item list.
	 */
	@Override
	public void getSubBlocks(List list) {
	}

	/**
	 * Left empty, so breaking it adds nothing to drops.
	 */
	@Override
	public void getDrops(World world, int x, int y, int z, int metadata, ArrayList drops) {
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int s)
	{
		TileEntity te = w.func_72796_p(x, y, z);
		// A click with a tile present and p.func_70093_af() false is consumed (true) even if the
		// tile is not a TilePhantom. Otherwise false is returned, so the click is not handled
		// here.
		if ( te != null && !p.func_70093_af() )
		{
			if ( te instanceof TilePhantom )
			{
				TilePhantom tp = (TilePhantom) te;
				tp.activateEntity( p );
			}
			return true;
		}
		else
			return false;

	}

}

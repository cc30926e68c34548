/*
 * A solid spatial pylon block that creates a TileSpatialPylon for each placement and draws every
 * face with the first pylon texture.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.interfaces.IDismantleable;
import appeng.me.tile.TileSpatialPylon;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockSpatialPylon extends AppEngSubBlock implements IDismantleable {

	public BlockSpatialPylon(AppEngMultiBlock blockType, boolean enabled) {
		super(blockType, enabled);
		this.unlocalizedName = "SpatialPylon";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		// The index is always 0 whatever the side, so this method gives all six faces the same
		// texture.
		return AppEngTextureRegistry.Blocks.BlockSpatialPylon[0].get();
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileSpatialPylon();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

}

/*
 * A solid block for the spatial IO port that opens its GUI when clicked and shows separate top,
 * bottom and side textures.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IDismantleable;
import appeng.me.tile.TileSpatialIOPort;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockSpatialIOPort extends AppEngSubBlock implements IDismantleable {

	public BlockSpatialIOPort(AppEngMultiBlock blockType, boolean enableSpatial) {
		super(blockType, enableSpatial);
		this.unlocalizedName = "SpatialIOPort";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer player, int side) {
		TileEntity te = w.func_72796_p(x, y, z);
		// Clicks with no tile entity, or with the player's func_70093_af flag set, return false
		// and open nothing.
		if (te == null || player.func_70093_af())
			return false;
		// Unlike the crafting monitor, there is no client check or network precondition here; the
		// GUI opens whenever a tile exists.
		Platform.openGui(player, AppEngGuiHandler.GUI_SPATIAL_IO_PORT, w, x, y, z);
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileSpatialIOPort();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		if (side == 1)
			return AppEngTextureRegistry.Blocks.BlockSpatialIOPortTop.get();
		if (side == 0)
			return AppEngTextureRegistry.Blocks.GenericBottom.get();

		// Sides 2 to 5 all share the side texture.
		return AppEngTextureRegistry.Blocks.BlockSpatialIOPortSide.get();
	}
}

/*
 * Opaque interface sub-block with a new TileInterfaceBase for each placement and one texture on
 * all sides. A click by a non-sneaking player on a position that has a tile opens the interface
 * screen through Platform.openGui and returns true, so the caller treats the click as handled.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IDismantleable;
import appeng.me.tile.TileInterfaceBase;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockInterface extends AppEngSubBlock implements IDismantleable
{

	public BlockInterface(AppEngMultiBlock blockType) {
		super( blockType, true );
		this.unlocalizedName = "Interface";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		// Sneaking players and positions without a tile leave the click to the caller.
		if ( w.func_72796_p( x, y, z ) == null || p.func_70093_af() )
			return false;

		Platform.openGui( p, AppEngGuiHandler.GUI_INTERFACE, w, x, y, z );
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		// A fresh TileInterfaceBase on each call; the block keeps no reference to it.
		return new TileInterfaceBase();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockInterface.get();
	}

}

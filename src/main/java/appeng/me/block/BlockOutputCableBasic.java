/*
 * Basic export bus: a cable-shaped block whose click opens the shared IO cable screen and whose
 * new TileOutputCable takes its version from ver.
 */
package appeng.me.block;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IDismantleable;
import appeng.me.tile.TileOutputCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockOutputCableBasic extends BlockCableBase implements IDismantleable
{

	/**
	 * Version given to each new tile; the other versions of this bus set their own.
	 */
	ITileIOCable.Version ver = ITileIOCable.Version.Basic;

	public BlockOutputCableBasic(AppEngMultiBlock blocktype, boolean isEnabled) {
		super( blocktype, isEnabled );
		this.unlocalizedName = "OutputCableBasic";
		// Without this, gui would stay null from BlockCableBase and a click would open nothing.
		this.gui = AppEngGuiHandler.GUI_IO_CABLE;
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		TileOutputCable te = new TileOutputCable();
		// The version is copied when the tile is made, so tiles made earlier keep theirs if ver
		// changes later.
		te.ver = ver;
		return te;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockInterface.get();
	}

}

/*
 * Storage bus: a cable-shaped block whose click opens the storage bus screen and whose new
 * TileStorageBus takes its version from ver.
 */
package appeng.me.block;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IDismantleable;
import appeng.me.tile.TileStorageBus;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockStorageBus extends BlockCableBase implements IDismantleable
{

	/**
	 * Version given to each new tile; the other versions of this bus set their own.
	 */
	ITileIOCable.Version ver = ITileIOCable.Version.Precision;

	public BlockStorageBus(AppEngMultiBlock blocktype, boolean isEnabled) {
		super( blocktype, isEnabled );
		this.unlocalizedName = "StorageBus";
		this.gui = AppEngGuiHandler.GUI_STORAGE_BUS;
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		TileStorageBus te = new TileStorageBus();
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

/*
 * Dark cable: each placement gets a new TileDarkCable and every side shows the dark clear cable
 * texture. gui stays null from BlockCableBase, so a click opens no screen.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileDarkCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockDarkCable extends BlockCableBase
{

	public BlockDarkCable(AppEngMultiBlock blocktype) {
		super( blocktype, true );
		this.unlocalizedName = "DarkCable";
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TileDarkCable();
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.MECableClearDark.get();
	}

}

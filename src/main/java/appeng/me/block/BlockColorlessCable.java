/*
 * Colorless cable: each placement gets a new TileColorlessCable and every side shows the clear
 * cable texture. gui stays null from BlockCableBase, so a click opens no screen.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileColorlessCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockColorlessCable extends BlockCableBase
{

	public BlockColorlessCable(AppEngMultiBlock blocktype) {
		super( blocktype, true );
		this.unlocalizedName = "ColorlessCable";
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TileColorlessCable();
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.MECableClear.get();
	}

}

package appeng.me.block;

import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Thin, see-through sub-block whose tile draws and connects it; buses name the screen a click opens.
 */
public abstract class BlockCableBase extends AppEngSubBlock
{

	/**
	 * Screen a click opens; stays null on plain cables, whose clicks then always return false.
	 */
	protected AppEngGuiHandler gui = null;

	public BlockCableBase(AppEngMultiBlock blocktype, boolean isEnabled) {
		super( blocktype, isEnabled );
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		// Plain cables and sneaking players leave the click to the caller.
		if ( gui == null || p.func_70093_af() || w.func_72796_p( x, y, z ) == null )
			return false;

		// Opens whichever screen the subclass set in its constructor.
		Platform.openGui( p, gui, w, x, y, z );
		return true;
	}

}

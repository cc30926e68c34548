package appeng.util.inv;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// items go into the BuildCraft pipe through WrapperPipe.
public class AdaptorBCPipe extends AdaptorIInventory
{

	/**
	 * All adding and removing follows the AdaptorIInventory rules, applied to the WrapperPipe.
	 */
	public AdaptorBCPipe(TileEntity te, ForgeDirection d) {
		super( new WrapperPipe( te, d ) );
	}

}

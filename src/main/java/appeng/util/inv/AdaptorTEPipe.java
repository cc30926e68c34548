package appeng.util.inv;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

// items go into the Thermal Expansion conduit through WrapperTEPipe.
public class AdaptorTEPipe extends AdaptorIInventory
{

	/**
	 * All adding and removing follows the AdaptorIInventory rules, applied to the WrapperTEPipe.
	 */
	public AdaptorTEPipe(TileEntity te, ForgeDirection d) {
		super( new WrapperTEPipe( te, d ) );
	}

}

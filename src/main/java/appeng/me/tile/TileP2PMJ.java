package appeng.me.tile;

import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerHandler;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * Tunnel carrying BuildCraft power: the input's front hands out the receiver of the first receptor in
 * front of its outputs, so power sent into it goes there.
 */
public class TileP2PMJ extends TileP2PTunnel implements IPowerReceptor
{

	@Override
	public PowerHandler.PowerReceiver getPowerReceiver(ForgeDirection side)
	{
		// Only the input's front face hands out a receiver. Any other side gets null.
		if ( side == orientation )
			for (TileP2PTunnel t : getOutputs())
			{
				TileEntity te = t.field_70331_k.func_72796_p( t.field_70329_l + t.orientation.offsetX, t.field_70330_m + t.orientation.offsetY, t.field_70327_n + t.orientation.offsetZ );
				// The first output with a receptor in front wins; later outputs get nothing.
				PowerHandler.PowerReceiver r = t instanceof TileP2PMJ && te instanceof IPowerReceptor ? ((IPowerReceptor) te).getPowerReceiver( t.orientation.getOpposite() ) : null;
				if ( r != null )
					return r;
			}
		return null;
	}

}

package appeng.me.tile;

/**
 * Tunnel carrying a redstone signal: the input reads the signal at its front, its outputs give it
 * out through theirs.
 */
public class TileP2PRedstone extends TileP2PTunnel
{

	boolean signal = false;

	@Override
	public void onNeighborBlockChange()
	{
		boolean s = field_70331_k.func_94574_k( field_70329_l + orientation.offsetX, field_70330_m + orientation.offsetY, field_70327_n + orientation.offsetZ, orientation.ordinal() );
		// Only a change is sent on, so outputs next to their input do not echo back and forth.
		if ( !output && s != signal )
		{
			signal = s;
			sendToOutput( s );
		}
	}

	/**
	 * The input calls this on outputs, which then update their neighbours so they re-read the
	 * signal.
	 */
	@Override
	protected void putInput(Object o)
	{
		notifyNeightbors();
	}

	@Override
	public int isProvidingWeakPower(int direction)
	{
		// Power is given out on one side only: the one that matches the opposite of orientation.
		if ( direction != orientation.getOpposite().ordinal() )
			return 0;
		TileP2PTunnel in = getInput();
		// Full strength 15 while the linked input's signal is on; otherwise 0.
		return in instanceof TileP2PRedstone && ((TileP2PRedstone) in).signal ? 15 : 0;
	}

}

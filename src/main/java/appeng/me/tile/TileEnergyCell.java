/*
 * Stores network energy in a single cell of up to 200000 units and shares it with the grid through
 * add, drain and use calls. Every change to the stored amount recomputes a 0 to 7 fill level,
 * which picks the texture and light value and is the only data sent to clients. The grid receives
 * a REQUEST_POWER event when a drain takes the cell below full and a PROVIDE_POWER event when an
 * add lifts it above empty. The amount is saved under "ec" and can also be restored from a
 * settings tag under "storedEnergy".
 */
package appeng.me.tile;

import appeng.api.config.ItemFlow;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IMEPowerStorage;
import appeng.api.networkevents.MENetworkPowerStorage;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileME;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public class TileEnergyCell extends TileME implements IMEPowerStorage, IAppEngNetworkTile, IGridMachine
{

	/**
	 * Stored energy, kept between 0 and getMEMaxPower by addMEPower and drainMEPower.
	 */
	private double cpower;
		
	public TileEnergyCell() {
		updatesOnPower = false;
		updatesOnGrid = false;
	}
	
	@Override
	public int getLightValue()
	{
		// Scales the fill level, e.g. level 7 gives (int)5.6 = 5.
		return (int)(oldPowerReading*0.8);
	}
	
	@Override
	public void restoreSettings(NBTTagCompound nbt, AppEngTile.ConfigMode mode)
	{
		// Settings use their own key, separate from the "ec" key used by normal saving.
		cpower = nbt.func_74762_e("storedEnergy");
		onUpdatePower();
	}
	
	@Override
	public Icon getBlockTextureFromSide(ForgeDirection face)
	{
		return AppEngTextureRegistry.Blocks.MEEnergyCell[oldPowerReading].get();
	}

	@Override
	public void func_70310_b(NBTTagCompound nbt)
	{
		super.func_70310_b(nbt);	
		nbt.func_74780_a("ec", cpower);
	}

	@Override
	public void func_70307_a(NBTTagCompound nbt)
	{
		super.func_70307_a(nbt);	
		cpower = nbt.func_74769_h("ec");		
		onUpdatePower();
	}

	/**
	 * Fill level 0 to 7; on clients it comes only from packets.
	 */
	private byte oldPowerReading;
	
	void onUpdatePower()
	{
		byte OlderPowerReading = oldPowerReading;
		
		// Example: 100000 of 200000 gives 4; a full cell gives 8, which is clamped to 7.
		oldPowerReading = (byte) (8.0 * ( getMECurrentPower() / getMEMaxPower() ));
		
		if ( oldPowerReading > 7 ) oldPowerReading = 7;
		if ( oldPowerReading < 0 ) oldPowerReading = 0;
		
		// Clients are updated and the world call is made only when the level changes, not on every
		// energy change.
		if ( OlderPowerReading != oldPowerReading )
		{
			markForUpdate();
			if ( field_70331_k != null )
				field_70331_k.func_72969_x(field_70329_l, field_70330_m, field_70327_n);
		}
	}

	@Override
	public boolean useMEEnergy(float f, String reason)
	{
		// The check is strict, so a request equal to the stored amount fails and takes nothing.
		if ( cpower > f )
		{
			cpower -= f;
			onUpdatePower();
			return true;
		}
		
		onUpdatePower();
		return false;
	}

	@Override
	public double drainMEPower(double amt)
	{
		// With no grid nothing is drained and 0 is returned.
		if ( getGrid() == null )
			return 0.0;

		boolean wasFull = cpower > 199999.0;

		cpower -= amt;
		if ( cpower < 0.0 )
		{
			// Example: 50 stored and 80 requested leaves -30, so 50 is returned and the cell is
			// set to 0.
			amt += cpower; // return only what was actually drained
			cpower = 0.0;
		}

		// Fires only when the cell was full before the drain and is below full after it.
		if ( cpower < 200000.0 && wasFull )
			getGrid().postEvent(new MENetworkPowerStorage( this, MENetworkPowerStorage.PowerEventType.REQUEST_POWER ));

		onUpdatePower();
		return amt;
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}
	
	@Override
	public double addMEPower(double amt)
	{
		// With no grid the whole amount comes back as not accepted.
		if ( getGrid() == null )
			return amt;

		boolean wasEmpty = cpower < 0.001;

		double overflow = 0.0;
		cpower += amt;
		if ( cpower > getMEMaxPower() )
		{
			// Example: 199990 stored plus 20 gives 10 overflow and a full cell.
			overflow = cpower - getMEMaxPower();
			cpower = getMEMaxPower();
		}

		// Fires only when the cell was effectively empty and now holds energy.
		if ( wasEmpty && cpower > 0.001 )
			getGrid().postEvent(new MENetworkPowerStorage( this, MENetworkPowerStorage.PowerEventType.PROVIDE_POWER ));

		onUpdatePower();
		// The overflow that did not fit is returned.
		return overflow;
	}

	@Override
	public double getMEMaxPower()
	{
		return 1000*200;
	}

	@Override
	public double getMECurrentPower()
	{
		return cpower;
	}

	@Override
	public boolean isPublicPowerStorage()
	{
		return true;
	}

	@Override
	public ItemFlow getPowerFlow()
	{
		return ItemFlow.READ_WRITE;
	}
	

	@Override
	public void configureTilePacket(DataOutputStream out) throws IOException
	{
		// Only the fill level is sent; the exact energy stays on the server.
		out.writeByte( oldPowerReading );
	}

	@Override
	public boolean handleTilePacket(DataInputStream in) throws IOException
	{
		byte previous = oldPowerReading;
		oldPowerReading = in.readByte();
		// Returns true only when the level differs, which tells the caller the client view
		// changed.
		return oldPowerReading != previous;
	}
	
	@Override
	public boolean syncStyle(SyncTime st)
	{
		return st == SyncTime.WORLD;
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 0.0f;
	}

}

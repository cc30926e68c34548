/*
 * Base for powered network tiles. It takes energy through several power interfaces, converts it to
 * one internal unit and stores it up to maxStoredPower. Every input path ends in addPowerToNetwork
 * or addMEPower, which fill the buffer, and addPowerToNetwork also passes overflow to the tiles
 * from getPowerRequesters. getRequiredPower sums the demand that each interface reports back. One
 * unit through injectEnergyUnits counts as two internal units, one RF as half a unit, and each
 * PowerHandler unit pulled as five. On the server, updateTileEntity pulls from the PowerHandler
 * and adds the shaft power last set through setPower.
 */
package appeng.me.basetiles;

import Reika.RotaryCraft.API.ShaftPowerReceiver;

import appeng.api.TileRef;
import appeng.api.config.ItemFlow;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IMEPowerStorage;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngMultiBlock;
import appeng.util.Platform;

import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerHandler;

import cofh.api.energy.IEnergyHandler;

import ic2.api.Direction;
import ic2.api.energy.tile.IEnergySink;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

import universalelectricity.compatibility.Compatibility;
import universalelectricity.core.block.IElectrical;
import universalelectricity.core.electricity.ElectricityPack;

public abstract class TilePoweredBase extends TileME implements ShaftPowerReceiver, IElectrical, IPowerReceptor, IEnergySink, IMEPowerStorage, IEnergyHandler
{

	/**
	 * Cap of the internal buffer; this class does not write it to NBT.
	 */
	public float maxStoredPower;
	public float storedPower;
	public boolean isOnUE = false;
	/**
	 * Headroom: the buffer may sit up to this much above maxStoredPower before overflow is passed
	 * on.
	 */
	protected float pushQty = 256;


	@Override
	public double getMEMaxPower()
	{
		return maxStoredPower;
	}

	@Override
	public double getMECurrentPower()
	{
		return storedPower;
	}

	/**
	 * Returns a new empty list on each call, so this class on its own has no requesters or
	 * providers.
	 */
	protected List<TileRef<IMEPowerStorage>> getPowerRequesters()
	{
		return new LinkedList();
	}

	protected List<TileRef<IMEPowerStorage>> getPowerProviders()
	{
		return new LinkedList();
	}

	@Override
	public ItemFlow getPowerFlow()
	{
		return ItemFlow.READ;
	}

	/**
	 * Sums this tile's own deficit and the deficit of each requester whose flow is not READ;
	 * missing tiles are logged and skipped. Once the sum passes 200000 it returns without checking
	 * the rest. A negative total, from a buffer above its cap, becomes 0.
	 */
	public float getRequiredPower()
	{
		float req = maxStoredPower - storedPower;
		for (TileRef<IMEPowerStorage> ps : getPowerRequesters())
		{
			try
			{
				IMEPowerStorage psx = ps.getTile();

				if ( psx.getPowerFlow() != ItemFlow.READ )
					req += psx.getMEMaxPower() - psx.getMECurrentPower();
			}
			catch (AppEngTileMissingException e)
			{
				e.printStackTrace();
			}
			if ( req > 200000 )
				return req;
		}

		if ( req < 0 )
			req = 0;

		return req;
	}

	public double addPowerToNetwork(double power, boolean returnExtra)
	{
		// Amounts under 0.01 come back untouched and are not stored. Overflow is passed on only
		// once the buffer exceeds maxStoredPower + pushQty, and below that the whole amount is
		// kept. With a cap of 1000, holding 990 and adding 200 leaves 1190 and returns 0.
		if ( power < 0.01 )
			return power;

		this.storedPower = (float) (this.storedPower + power);
		if ( this.storedPower > this.maxStoredPower + pushQty )
		{

			// Overflow is counted from maxStoredPower, not from the headroom: 990 + 300 gives
			// 1290, so Extra is 290 and the buffer drops to 1000.
			double Extra = this.storedPower - this.maxStoredPower;
			this.storedPower = this.maxStoredPower;

			// At most 8 rounds. Each round offers the overflow to the next requester in the list.
			int iterations = 8;
			Iterator<TileRef<IMEPowerStorage>> it = getPowerRequesters().iterator();
			for (int x = 0; x < iterations; x++)
			{
				if ( !it.hasNext() )
					break;
				TileRef<IMEPowerStorage> ps = it.next();

				try
				{
					IMEPowerStorage psx = ps.getTile();
					// A READ entry still uses up one of the eight rounds.
					if ( psx.getPowerFlow() == ItemFlow.READ )
						continue;

					double adding = Extra;
					Extra = psx.addMEPower( Extra );

					// A requester that took less than 0.01 is removed from the list being
					// iterated.
					if ( Math.abs( adding - Extra ) < 0.01 )
						it.remove();

					if ( Extra < 0.001 )
						return 0.0;
				}
				catch (AppEngTileMissingException e)
				{
					e.printStackTrace();
					it.remove();
				}
			}

			// With returnExtra, a remainder that would lift the buffer past the headroom goes back
			// to the caller, for example 290 when there are no requesters. Otherwise the whole
			// remainder is kept, even beyond the headroom.
			if ( returnExtra && this.storedPower + Extra > this.maxStoredPower + pushQty )
				return Extra;
			this.storedPower = (float) (this.storedPower + Extra);

			return 0.0;
		}

		return 0.0;
	}

	@Override
	public void updateTileEntity()
	{
		// Power is pulled only on the server.
		if ( Platform.isClient() )
			return;

		if ( AppEng.getInstance().BCProxy != null && this.getPowerProvider() != null )
			if ( AppEngConfiguration.requirePower )
			{
				double requiredPower = getRequiredPower();
				if ( requiredPower > 0 )
				{
					// Each PowerHandler unit is worth five internal units. A need of 100 asks for
					// 20, capped at getMaxEnergyStored, and whatever is used is added back times
					// five.
					float want = (float) requiredPower / 5;
					if ( want < 0 )
						want = 0;

					float used = this.getPowerProvider().useEnergy( 1, Math.min( want, this.getPowerProvider().getMaxEnergyStored() ), true );
					this.addPowerToNetwork( used * 5, false );
					onUpdatePower();
				}
			}

		// Shaft power stays set until setPower or noInputMachine changes it, so it is added on
		// every update. The remainder returned is not kept.
		if ( rcPower > 0 )
		{
			this.addPowerToNetwork( rcPower / 11256.0, true );
			onUpdatePower();
		}
	}

	protected abstract int getMaxStoredPower();

	@Override
	public void func_70313_j()
	{
		super.func_70313_j();
	}

	@Override
	public void init()
	{
		super.init();
		// Both init phases make the same world call with this tile's coordinates and the block
		// value read at them.
		field_70331_k.func_72898_h( field_70329_l, field_70330_m, field_70327_n, field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ) );
	}

	@Override
	public void postInit()
	{
		super.postInit();
		field_70331_k.func_72898_h( field_70329_l, field_70330_m, field_70327_n, field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ) );
	}

	public boolean acceptsEnergyFrom(TileEntity emitter, Direction direction)
	{
		return AppEngConfiguration.requirePower;
	}

	public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction)
	{
		return AppEngConfiguration.requirePower;
	}

	public double demandedEnergyUnits()
	{
		if ( !AppEngConfiguration.requirePower )
			return 0.0;

		// Reports half of the internal need, to match injectEnergyUnits, which stores two internal
		// units for each unit received.
		double diff = this.getRequiredPower() / 2;
		return diff > 0 ? diff : 0.0;
	}

	@Override
	public double addMEPower(double amt)
	{
		// When power is not required, the whole amount is handed back as refused.
		if ( !AppEngConfiguration.requirePower )
			return amt;

		this.storedPower = (float) (this.storedPower + amt);
		if ( this.storedPower > this.maxStoredPower )
		{
			// Only the overflow is returned. With a cap of 100, holding 99.5 and adding 1 returns
			// 0.5.
			double diff = this.storedPower - this.maxStoredPower;
			this.storedPower = this.maxStoredPower;
			this.onUpdatePower();
			return diff;
		}
		this.onUpdatePower();
		return 0.0;
	}

	public void onUpdatePower()
	{

	}

	public double injectEnergyUnits(ForgeDirection directionFrom, double amount)
	{
		if ( !AppEngConfiguration.requirePower )
			return amount;

		// Input is doubled into internal units and any returned overflow is halved back. Because
		// returnExtra is false, the result is 0 unless the amount is under 0.005, in which case it
		// comes back whole.
		double reminder = this.addPowerToNetwork( amount * 2.0, false ) / 2.0;
		this.onUpdatePower();
		return reminder;
	}

	public int getMaxSafeInput()
	{
		// No limit on input size is set.
		return Integer.MAX_VALUE;
	}

	public void doWork(PowerHandler workProvider)
	{

	}

	@Override
	public PowerHandler.PowerReceiver getPowerReceiver(ForgeDirection side)
	{
		return this.getPowerProvider().getPowerReceiver();
	}

	private PowerHandler bcPowerhandler;

	/**
	 * Created once on first use, which may come from NBT reading or from getPowerReceiver, and
	 * configured with fixed values.
	 */
	public PowerHandler getPowerProvider()
	{
		if ( this.bcPowerhandler == null )
		{
			this.bcPowerhandler = new PowerHandler( this, PowerHandler.Type.MACHINE );
			if ( this.bcPowerhandler != null )
				this.bcPowerhandler.configure( 1, 320, 800, 640 );
		}

		return this.bcPowerhandler;
	}

	@Override
	public void func_70307_a(NBTTagCompound tagCompound)
	{
		// Each failure is swallowed. The inner try lets storedPower load even if the handler data
		// fails, but a failure in the superclass skips everything after it.
		try
		{
			super.func_70307_a( tagCompound );
			this.storedPower = tagCompound.func_74762_e( "storedPower" );

			try
			{
				this.getPowerProvider().readFromNBT( tagCompound );
			}
			catch ( Throwable e )
			{
			}
		}
		catch ( Exception err )
		{
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound tagCompound)
	{
		try
		{
			super.func_70310_b( tagCompound );
			// Saved as an int, so the fraction is dropped and 99.7 is written as 99.
			tagCompound.func_74768_a( "storedPower", (int) this.storedPower );
			try
			{
				this.getPowerProvider().writeToNBT( tagCompound );
			}
			catch ( Throwable e )
			{
			}
		}
		catch ( Exception err )
		{
		}
	}

	float getUERatio()
	{
		// Factor from internal units to UE watts; dividing watts by it gives internal units.
		return 1.0f / (Compatibility.TO_BC_RATIO * 5);
	}

	public boolean canConnect(ForgeDirection direction)
	{
		return AppEngConfiguration.requirePower;
	}

	public float receiveElectricity(ForgeDirection from, ElectricityPack receive, boolean doReceive)
	{
		// Returns the watts accepted, and a null pack accepts nothing. On a real receive, the
		// watts are converted and stored with returnExtra, then the refused internal units are
		// converted back and subtracted. On a simulation, the part above getRequiredPower counts
		// as refused.
		if ( receive == null )
			return 0;

		float unused = 0.0f;
		if ( doReceive )
		{
			float energy = receive.getWatts() / this.getUERatio();
			unused = (float) this.addPowerToNetwork( energy, true );
			this.onUpdatePower();
		}
		else
			unused = Math.max( 0, receive.getWatts() / this.getUERatio() - this.getRequiredPower() );

		return receive.getWatts() - unused * this.getUERatio();
	}

	public ElectricityPack provideElectricity(ForgeDirection from, ElectricityPack request, boolean doProvide)
	{
		return null;
	}

	public float getRequest(ForgeDirection direction)
	{
		if ( !AppEngConfiguration.requirePower )
			return 0.0f;

		// The need in watts, rounded down to a whole number.
		int diff = (int) Math.floor( this.getRequiredPower() * this.getUERatio() );
		return diff > 0 ? diff : 0;
	}

	public float getProvide(ForgeDirection direction)
	{
		return 0.0f;
	}

	public float getVoltage()
	{
		return 0.120f * 1000.0f;
	}

	// RotaryCraft API Calls

	int rcOmega;
	int rcTorque;
	long rcPower;

	public int getIORenderAlpha()
	{
		return 0;
	}

	public void setIORenderAlpha(int io)
	{
	}

	public int getMachineX()
	{
		return field_70329_l;
	}

	public int getMachineY()
	{
		return field_70330_m;
	}

	public int getMachineZ()
	{
		return field_70327_n;
	}

	public void setOmega(int omega)
	{
		this.rcOmega = omega;
	}

	public void setTorque(int torque)
	{
		this.rcTorque = torque;
	}

	public void setPower(long power)
	{
		// Only stores the value; updateTileEntity reads it later.
		this.rcPower = power;
		if ( Platform.isClient() )
			return;

		if ( !AppEngConfiguration.requirePower )
			return;
	}

	public int getOmega()
	{
		return this.rcOmega;
	}

	public int getTorque()
	{
		return this.rcTorque;
	}

	public long getPower()
	{
		return this.rcPower;
	}

	public boolean canReadFromBlock(int x, int y, int z)
	{
		return true;
	}

	public boolean isReceiving()
	{
		return true;
	}

	public void noInputMachine()
	{
		// Clearing rcPower stops updateTileEntity from adding shaft power.
		this.rcTorque = 0;
		this.rcPower = 0;
		this.rcOmega = 0;
	}

	public String getName()
	{
		// Only the client looks up a multi-block name by metadata. On the server, or on any
		// failure, the fixed fallback name is returned.
		if ( Platform.isClient() )
		{
			try
			{
				int meta = this.func_70322_n();
				AppEngMultiBlock mb = (AppEngMultiBlock) this.func_70311_o();
				return mb.getName( meta );
			}
			catch ( Throwable e )
			{

			}
		}
		return "AppEng";
	}

	// RF

	public boolean canInterface(ForgeDirection from)
	{
		return AppEngConfiguration.requirePower;
	}

	public int receiveEnergy(ForgeDirection from, int maxReceive, boolean simulate)
	{
		if ( !AppEngConfiguration.requirePower )
			return 0;

		if ( simulate )
		{
			// One RF counts as half an internal unit, so a simulated offer reports twice the
			// requirement, at most the offer.
			int diff = (int) Math.min( maxReceive, this.getRequiredPower() * 2 );
			return diff > 0 ? diff : 0;
		}
		else
		{
			// Half the offer enters as internal units and the refused part is doubled back to RF.
			// Offering 100 RF with 10 units refused accepts 80.
			double reminder = this.addPowerToNetwork( maxReceive * 0.5, true ) * 2.0;
			this.onUpdatePower();
			return (int) (maxReceive - reminder);
		}
	}

	public int extractEnergy(ForgeDirection from, int maxExtract, boolean simulate)
	{
		// This tile never gives energy out.
		return 0;
	}

	public int getEnergyStored(ForgeDirection from)
	{
		// This and getMaxEnergyStored report in RF, two per internal unit, truncated to int.
		return (int) (this.storedPower * 2);
	}

	public int getMaxEnergyStored(ForgeDirection from)
	{
		return (int) (this.maxStoredPower * 2);
	}

}

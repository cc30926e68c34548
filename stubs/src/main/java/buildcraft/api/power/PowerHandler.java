// Stand-in for BuildCraft's PowerHandler (BuildCraft API).
package buildcraft.api.power;

import net.minecraft.nbt.NBTTagCompound;

public class PowerHandler
{

	public enum Type
	{
		MACHINE
	}

	public class PowerReceiver
	{
	}

	private final PowerReceiver receiver = new PowerReceiver();
	private float maxEnergyStored;

	public PowerHandler(IPowerReceptor receptor, Type type)
	{
	}

	/**
	 * Only the stored maximum is kept here; BuildCraft's handler keeps all four values.
	 */
	public void configure(float minEnergyReceived, float maxEnergyReceived, float activationEnergy, float maxStoredEnergy)
	{
		maxEnergyStored = maxStoredEnergy;
	}

	public float getMaxEnergyStored()
	{
		return maxEnergyStored;
	}

	public PowerReceiver getPowerReceiver()
	{
		return receiver;
	}

	// nothing feeds this handler without BuildCraft, so there is never energy to use.
	public float useEnergy(float min, float max, boolean doUse)
	{
		return 0;
	}

	public void readFromNBT(NBTTagCompound data)
	{
	}

	public void writeToNBT(NBTTagCompound data)
	{
	}

}

package appeng.api.me.tiles;

import appeng.api.config.ItemFlow;

/**
 * Stored power is a double here, but useMEEnergy takes a float.
 */
public interface IMEPowerStorage
{

	// returns the power that did not fit.
	double addMEPower(double amt);

	// returns the power taken.
	double drainMEPower(double amt);

	double getMEMaxPower();

	double getMECurrentPower();

	boolean isPublicPowerStorage();

	ItemFlow getPowerFlow();

	boolean useMEEnergy(float use, String for_what);

}

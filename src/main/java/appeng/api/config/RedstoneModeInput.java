package appeng.api.config;

public enum RedstoneModeInput implements IConfigEnum
{
	/**
	 * Four redstone input settings, from Ignore to OnPulse, as config enum.
	 */
	Ignore, WhenOn, WhenOff, OnPulse
}

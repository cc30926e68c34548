package appeng.api.config;

public enum PowerUnits implements IConfigEnum
{
	/**
	 * Five power unit names, held as config enum constants in order.
	 */
	AE, EU, MJ, UE, WA
}

package appeng.api.config;

/**
 * Setting with a single value, Craft, marked as a config enum.
 */
public enum InterfaceCraftingMode implements IConfigEnum
{
	Craft
}

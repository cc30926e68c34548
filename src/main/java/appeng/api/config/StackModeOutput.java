package appeng.api.config;

public enum StackModeOutput implements IConfigEnum
{
	/**
	 * Output amount setting with four values, from Single to CraftOnly.
	 */
	Single, Stack, Craft, CraftOnly
}

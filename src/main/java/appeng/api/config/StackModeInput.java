package appeng.api.config;

public enum StackModeInput implements IConfigEnum
{
	/**
	 * Input amount setting, Single or Stack, marked as a config enum.
	 */
	Single, Stack
}

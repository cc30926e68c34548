package appeng.api.config;

/**
 * Two-value setting, Enabled or Disabled, marked as a config enum.
 */
public enum EnableDisable implements IConfigEnum
{
	Enabled, Disabled
}

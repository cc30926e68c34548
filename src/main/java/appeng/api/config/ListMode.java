package appeng.api.config;

/**
 * List mode setting, WHITELIST or BLACKLIST, marked as a config enum.
 */
public enum ListMode implements IConfigEnum
{
	WHITELIST, BLACKLIST
}

package appeng.api.config;

public enum SearchBoxMode implements IConfigEnum
{
	/**
	 * Three search box settings, marked as a config enum for configuration.
	 */
	Autosearch, NEIAutoSearch, NEIStandard
}

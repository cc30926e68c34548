package appeng.api.config;

public enum ViewItems implements IConfigEnum
{
	/**
	 * View setting with one value, ALL, marked as a config enum.
	 */
	ALL
}

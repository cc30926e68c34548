package appeng.api.config;

public enum SortDir implements IConfigEnum
{
	/**
	 * Sort direction setting, ascending or descending, marked as a config enum.
	 */
	ASC, DESC
}

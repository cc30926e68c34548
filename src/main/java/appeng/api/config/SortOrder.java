package appeng.api.config;

public enum SortOrder implements IConfigEnum
{
	/**
	 * Sort key setting: name, size, priority or item ID, as config enum.
	 */
	Name, Size, Priority, ItemID
}

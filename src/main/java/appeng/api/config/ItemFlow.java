package appeng.api.config;

/**
 * Item flow setting: READ, WRITE or READ_WRITE, as a config enum.
 */
public enum ItemFlow implements IConfigEnum
{
	READ, WRITE, READ_WRITE
}

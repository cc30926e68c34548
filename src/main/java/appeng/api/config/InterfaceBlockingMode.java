package appeng.api.config;

/**
 * Setting with two values, Blocking and NonBlocking, marked as config enum.
 */
public enum InterfaceBlockingMode implements IConfigEnum
{
	Blocking, NonBlocking
}

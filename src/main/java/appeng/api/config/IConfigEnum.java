package appeng.api.config;

/**
 * An empty marker interface that the setting enums shown here implement.
 */
public interface IConfigEnum
{
}

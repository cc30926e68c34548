/*
 * Implements the locateable registry interface with no members of its own.
 */
package appeng.common.registries;

import appeng.api.ILocateableRegistry;

public class LocateableRegistry implements ILocateableRegistry
{
}

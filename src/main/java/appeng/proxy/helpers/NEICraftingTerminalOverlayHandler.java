/*
 * Empty class with no members or supertypes.
 */
package appeng.proxy.helpers;

public class NEICraftingTerminalOverlayHandler
{
}

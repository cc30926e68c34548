/*
 * Names the kinds of change an inventory reports, loading among them.
 */
package appeng.interfaces;

public enum InvOperation
{
	decreaseStackSize, setInventorySlotContents, onInventoryChanged, load
}

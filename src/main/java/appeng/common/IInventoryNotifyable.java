/*
 * Callbacks for a changed sub-inventory, or one changed slot and its operation.
 */
package appeng.common;

import appeng.interfaces.InvOperation;
import appeng.me.tile.IInternalInventory;

public interface IInventoryNotifyable
{

	void onSubInventoryChange();

	void InvChanged(IInternalInventory inv, int slot, InvOperation op);

}

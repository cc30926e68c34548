// Stand-in for Logistics Pipes' request pipe interface (Logistics Pipes API): the items its network provides, as an inventory.
package logisticspipes.api;

import net.minecraft.inventory.IInventory;

public interface IRequestAPI
{

	IInventory getProvidedItems();

}

// Stand-in for Better Storage's crate interface (Better Storage API): the shared inventory of the crate pile.
package betterstorage.api;

import net.minecraft.inventory.IInventory;

public interface ICrateStorage
{

	IInventory getCrateInventory();

}

// Stand-in for MineFactory Reloaded's deep storage unit interface (MFR API).
package powercrystals.minefactoryreloaded.api;

import net.minecraft.item.ItemStack;

public interface IDeepStorageUnit
{

	ItemStack getStoredItemType();

	void setStoredItemCount(int amount);

	void setStoredItemType(ItemStack type, int amount);

	int getMaxStoredCount();

}

package appeng.api;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IItemList extends Iterable<IAEItemStack>
{

	/**
	 * Set the priority before adding the items it belongs to.
	 */
	void add(IAEItemStack option);

	void addStorage(IAEItemStack option);

	void addCrafting(IAEItemStack option);

	IAEItemStack findItem(IAEItemStack i);

	List<ItemStack> getItems();

	// priority given to the items added after this call.
	void setCurrentPriority(int priority);

	int size();

}

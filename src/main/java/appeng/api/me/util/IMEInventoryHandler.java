/*
 * Extends an item inventory with what a storage handler needs: a priority, byte accounting, a
 * preformatted list with fuzzy and whitelist or blacklist modes, a read or write flow, a name, the
 * grid and a parent handler. removeGrid and validate each take a list of duplicate handlers.
 */
package appeng.api.me.util;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.config.FuzzyMode;
import appeng.api.config.ItemFlow;
import appeng.api.config.ListMode;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public interface IMEInventoryHandler extends IMEInventory
{

	int getPriority();

	void setPriority(int p);

	/**
	 * Byte figures are longs, so capacities beyond the int range still fit.
	 */
	long totalBytes();

	long freeBytes();

	long usedBytes();

	long unusedItemCount();

	boolean canHoldNewItem();

	boolean canAccept(IAEItemStack input);

	void setUpdateTarget(TileEntity e);

	List<ItemStack> getPreformattedItems();

	boolean isPreformatted();

	boolean isFuzzyPreformatted();

	void setFuzzyPreformatted(boolean fuzzy);

	// null clears the list.
	void setPreformattedItems(IItemList in, FuzzyMode mode, ListMode m);

	FuzzyMode getFuzzyModePreformatted();

	ListMode getListMode();

	ItemFlow getFlow();

	void setFlow(ItemFlow flow);

	void setName(String name);

	String getName();

	void setGrid(IGridInterface grid);

	IGridInterface getGrid();

	void setParent(IMEInventoryHandler p);

	IMEInventoryHandler getParent();

	void removeGrid(IGridInterface grid, IMEInventoryHandler ignore, List<IMEInventoryHandler> duplicates);

	void validate(List<IMEInventoryHandler> duplicates);

}

/*
 * Adapts a tile entity that implements the deep storage unit interface into an IMEInventory that
 * holds at most one item type. Every method reads getStoredItemType afresh, so no count is cached
 * here. addItems and extractItems write back through setStoredItemCount or setStoredItemType. On
 * an empty unit, addItems runs calculateItemAddition first to learn the overflow and stores only
 * the rest.
 */
package appeng.proxy.helpers;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.util.AEItemStack;
import appeng.util.ItemList;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

public class MFRDSU implements IMEInventory {

	IDeepStorageUnit dsu;
	TileEntity te;

	/**
	 * The tile must implement the deep storage unit interface, or this cast throws
	 * ClassCastException.
	 */
	public MFRDSU(TileEntity tile) {
		te = tile;
		dsu = (IDeepStorageUnit) tile;
	}

	@Override
	public long storedItemTypes() {
		return dsu.getStoredItemType() == null ? 0 : 1;
	}

	@Override
	public long storedItemCount() {
		ItemStack is = dsu.getStoredItemType();
		if (is != null)
			return is.field_77994_a;

		return 0;
	}

	@Override
	public long remainingItemCount() {
		ItemStack is = dsu.getStoredItemType();
		// Free space is capacity minus field_77994_a of the stored stack. For example, capacity
		// 1000 holding 300 leaves 700; an empty unit reports its full capacity.
		if (is != null)
			return dsu.getMaxStoredCount() - is.field_77994_a;

		return dsu.getMaxStoredCount();
	}

	@Override
	public long remainingItemTypes() {
		return dsu.getStoredItemType() == null ? 1 : 0;
	}

	@Override
	public boolean containsItemType(IAEItemStack i) {
		ItemStack is = dsu.getStoredItemType();
		if (is != null) {
			return i.equals(is);
		}

		return false;
	}

	@Override
	public long getTotalItemTypes() {
		return 1;
	}

	@Override
	public long countOfItemType(IAEItemStack i) {
		ItemStack is = dsu.getStoredItemType();
		if (is != null && i.equals(is))
			return is.field_77994_a;

		return 0;
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input) {
		ItemStack is = dsu.getStoredItemType();
		if (is != null) {
			if (input.equals(is)) {
				long max = dsu.getMaxStoredCount();
				long additiona = is.field_77994_a;
				additiona += input.getStackSize();

				// Example: capacity 1000, 900 stored and 250 offered give additiona 1150, so the
				// unit is filled to 1000 and a stack of 150 is returned.
				if (additiona > max) {
					IAEItemStack overflow = AEItemStack.create(is);
					overflow.setStackSize((int) (additiona - max));
					dsu.setStoredItemCount((int) max);
					return overflow;
				} else {
					dsu.setStoredItemCount(is.field_77994_a
							+ (int) input.getStackSize());
					return null;
				}
			} else
				return input;
		} else {
			// An empty unit refuses input that carries a tag compound and hands all of it back.
			if (input.getTagCompound() != null)
				return input;

			// An empty unit takes at most its capacity; the simulation gives what is left over.
			IAEItemStack overflow = calculateItemAddition(input);
			dsu.setStoredItemType(input.getItemStack(),
					(int) (input.getStackSize() - (overflow == null ? 0 : overflow.getStackSize())));
			return overflow;
		}
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request) {
		ItemStack is = dsu.getStoredItemType();
		if (request.equals(is)) {
			// With 64 stored, a request of 100 empties the unit and returns all 64. A request of
			// 40 leaves 24 and returns a copy of the request.
			if (request.getStackSize() >= is.field_77994_a) {
				dsu.setStoredItemCount(0);
				return AEItemStack.create(is);
			} else {
				dsu.setStoredItemCount(is.field_77994_a
						- (int) request.getStackSize());
				return request.copy();
			}
		} else
			return null;
	}

	@Override
	public IItemList getAvailableItems(IItemList out) {
		ItemStack is = dsu.getStoredItemType();
		if (is != null) {
			out.add(AEItemStack.create(is));
		}

		return out;
	}

	@Override
	public IAEItemStack calculateItemAddition(IAEItemStack input) {
		ItemStack is = dsu.getStoredItemType();
		if (is != null) {
			if (input.equals(is)) {
				long max = dsu.getMaxStoredCount();
				long additiona = is.field_77994_a;
				additiona += input.getStackSize();

				if (additiona > max) {
					IAEItemStack overflow = AEItemStack.create(is);
					overflow.setStackSize(additiona - max);
					return overflow;
				} else
					return null;
			} else
				return input;
		} else {
			if (input.hasTagCompound())
				return input;

			if (input.getStackSize() <= dsu.getMaxStoredCount())
				return null;
			IAEItemStack overflow = input.copy();
			overflow.setStackSize(input.getStackSize() - dsu.getMaxStoredCount());
			return overflow;
		}
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded) {
		ItemStack is = dsu.getStoredItemType();
		if (is != null) {
			if (i.equals(is)) {
				return dsu.getMaxStoredCount() - is.field_77994_a;
			} else
				return 0;
		} else
			return dsu.getMaxStoredCount();
	}

	@Override
	public IItemList getAvailableItems() {
		return getAvailableItems( new ItemList() );
	}

}

/*
 * Virtual slot that stands for one entry of a networked ME inventory instead of holding an item.
 * On the server it represents the stack set by attuneSlot and looks that stack up in the provided
 * cell. On the client it shows the entry at typeOffset in the inventory's cached list, and
 * setScroll shifts that index. addToInv inserts stacks and func_75209_a extracts them, both
 * limited by the power usePowerForAddition grants. Several inherited hooks have empty bodies, so
 * the slot's contents come only from attuning or from the list.
 */
package appeng.slot;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.me.NetworkedIMEI;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class SlotME extends AppEngSlot {

	/**
	 * Client-side cache: realItem is compared against the list entry each call, and displayItem is
	 * the object handed out.
	 */
	ItemStack realItem;
	ItemStack displayItem;
	/**
	 * Server-side stack the slot represents, set by attuneSlot and cleared by resetSlot.
	 */
	ItemStack AttunedSlot;

	private final NetworkedIMEI cp;
	private int typeOffset;
	/**
	 * Fixed base index; typeOffset is this base plus the scrolled rows.
	 */
	private final int realOffset;

	public SlotME(NetworkedIMEI inv, int _TypeOffset, int x, int y) {
		super(null, 0, x, y);

		cp = inv;
		realOffset = _TypeOffset;
		typeOffset = _TypeOffset;
	}

	public void setScroll(int rows, int perRow) {

		// For example, realOffset 5 scrolled 2 rows of 9 gives typeOffset 23.
		typeOffset = realOffset + rows * perRow;
	}

	public void resetSlot() {
		AttunedSlot = null;
	}

	public boolean attuneSlot(ItemStack stack) {
		AttunedSlot = stack;
		return true;
	}

	@Override
	public void func_75220_a(ItemStack par1ItemStack, ItemStack par2ItemStack) {
		// Only when both stacks have the same field_77993_c and the second is larger is the size
		// difference passed on. For example, sizes 10 and 16 pass 6.
		if (par1ItemStack != null && par2ItemStack != null
				&& par1ItemStack.field_77993_c == par2ItemStack.field_77993_c) {
			int diff = par2ItemStack.field_77994_a - par1ItemStack.field_77994_a;

			if (diff > 0) {
				func_75210_a(par1ItemStack, diff);
			}
		}
	}

	@Override
	protected void func_75210_a(ItemStack par1ItemStack, int par2) {
	}

	@Override
	protected void func_75208_c(ItemStack par1ItemStack) {
	}

	@Override
	public void func_82870_a(EntityPlayer par1EntityPlayer,
			ItemStack par2ItemStack) {
		func_75218_e();
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		return true;
	}

	/**
	 * A null stack returns null. A negative size is reset to 1 on the caller's stack itself. With
	 * no cell, the whole stack comes back unadded.
	 */
	public ItemStack addToInv(ItemStack stack) {
		IMEInventoryHandler ime = cp.provideCell();

		if (stack == null)
			return null;
		if (stack.field_77994_a < 0)
			stack.field_77994_a = 1;

		if (ime == null)
			return stack;

		IAEItemStack left = null;

		if (AppEngConfiguration.requirePower) {
			// Power decides how many items may go in. For example, 64 offered with 40 powered
			// splits into 40 to add and 24 left. If the cell rejects 5 of the 40, 29 are returned,
			// and a remainder of 0 becomes null.
			int ItemsToAdd = cp.usePowerForAddition(stack.field_77994_a,
					1);
			if (ItemsToAdd <= 0)
				return stack;

			IAEItemStack toAdd = AEItemStack.create(stack);
			left = AEItemStack.create(stack);
			toAdd.setStackSize(ItemsToAdd);
			left.setStackSize(stack.field_77994_a - ItemsToAdd);
			toAdd = ime.addItems(toAdd);
			if (toAdd != null)
				left.incStackSize(toAdd.getStackSize());
			if (left.getStackSize() == 0)
				left = null;
		} else
			left = ime.addItems(AEItemStack.create(stack));

		if (left == null)
			return null;
		return left.getItemStack();
	}

	public IAEItemStack getAEStack() {
		if (Platform.isServer()) {
			// The server finds the attuned stack's entry in the cell's available list. A missing
			// cell or list gives null.
			IAEItemStack i = AEItemStack.create(AttunedSlot);

			IMEInventoryHandler ime = cp.provideCell();

			if (ime == null)
				return null;
			IItemList list = ime.getAvailableItems();

			if (list == null)
				return null;
			return list.findItem(i);
		} else {
			IAEItemStack is = null;
			List<IAEItemStack> sr = this.cp.getAvailableItems();
			// The client indexes the cached list by typeOffset; an index past the end gives null.
			if (sr != null && sr.size() > typeOffset)
				is = sr.get(typeOffset);
			return is;
		}
	}

	@Override
	public ItemStack func_75211_c() {
		if (Platform.isServer()) {
			if (AttunedSlot != null)
				return AttunedSlot;
			return null;
		} else {
			IAEItemStack is = getAEStack();

			if (is != null) {
				ItemStack listItem = Platform.getSharedItemStack(is);

				// A listed stack with size 0 but a positive requestable count shows the count
				// negated. For example, 12 requestable becomes size -12. The Math.max bound keeps
				// the value at or above Integer.MIN_VALUE before the int cast.
				if (is.getCountRequestable() > 0 && listItem.field_77994_a == 0)
					listItem.field_77994_a = (int) Math.max(
							-is.getCountRequestable(), Integer.MIN_VALUE);

				// For the same item, only the sizes are copied, and the same displayItem object is
				// returned on every call.
				if (Platform.isSameItem(realItem, listItem)) {
					displayItem.field_77994_a = listItem.field_77994_a;
					realItem.field_77994_a = listItem.field_77994_a;
					return displayItem;
				}

				// A different item replaces both cached stacks with fresh copies of the list
				// entry.
				displayItem = listItem.func_77946_l();
				realItem = Platform.cloneItemStack(listItem);
				return displayItem;
			}

			// With no entry at this index, both caches are cleared.
			displayItem = null;
			realItem = null;
			return null;
		}
	}

	@Override
	public ItemStack getDisplayStack() {
		// Refreshes the client caches through func_75211_c before returning the display copy.
		func_75211_c();

		return displayItem;
	}

	@Override
	public void func_75215_d(ItemStack par1ItemStack) {
	}

	@Override
	public void func_75218_e() {
	}

	@Override
	public int func_75219_a() {
		return Integer.MAX_VALUE;
	}

	@Override
	public ItemStack func_75209_a(int amount) {
		IMEInventory ime = cp.provideCell();

		if (ime == null)
			return null;
		ItemStack is = func_75211_c();

		if (is == null)
			return null;
		IAEItemStack i = AEItemStack.create(is);
		// Extraction is limited to what is stored and to the powered amount, and zero extracts
		// nothing.
		i.setStackSize(cp.usePowerForAddition((int) Math.min(amount, ime.countOfItemType(i)), 1));

		if (i.getStackSize() > 0) {
			IAEItemStack rv = ime.extractItems(i);
			if (rv != null)
				return rv.getItemStack();
		}
		return null;
	}

	@Override
	public boolean func_75217_a(IInventory par1IInventory, int par2) {
		return false;
	}

	@Override
	public boolean func_82869_a(EntityPlayer par1EntityPlayer) {
		// True only while the inventory can provide a cell.
		IMEInventory ime = cp.provideCell();

		if (ime == null)
			return false;
		return true;
	}

	public ItemStack getCmpStack() {
		// Refreshes the caches first, so the returned realItem matches the current list entry.
		func_75211_c();

		return realItem;
	}
}

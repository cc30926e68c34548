/*
 * Crafting result slot of a terminal tied to a grid tile entity, which refills the crafting grid
 * from network storage after each craft. doClick picks the target inventory and the number of
 * repeats, then calls craftItem once per repeat. On the server, craftItem re-matches the recipe
 * against a copy of the grid. It then pulls a replacement for each occupied grid slot from network
 * storage, paying one unit of power per slot, and runs the inherited craft handling. Afterwards it
 * puts each replacement into slots left empty, or returns it to the network when the slot is still
 * occupied, and drops whatever cannot be stored.
 */
package appeng.slot;

import appeng.api.IItemList;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.me.MEInventoryUtil;
import appeng.me.container.ContainerNull;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.AdaptorPlayerHand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;

public class SlotCraftingTerminal extends AppEngCraftingSlot implements
		ISlotPlayerSide {

	IGridTileEntity gridEntity;
	/**
	 * Keeps its own reference to the craft matrix also handed to super.
	 */
	private final IInventory field_75239_a;

	public SlotCraftingTerminal(TileEntity te, EntityPlayer player,
			IInventory craftMatrix, IInventory result, int s, int x,
			int y) {
		super(player, craftMatrix, result, s, x, y);
		field_75239_a = craftMatrix;
		gridEntity = (IGridTileEntity) te;
	}

	/**
	 * Returns false for every player.
	 */
	public boolean func_82869_a(EntityPlayer par1EntityPlayer) {
		return false;
	}

	/**
	 * The empty body makes calls with this signature do nothing here. Crafting in this class goes
	 * through craftItem, which calls the inherited version directly.
	 */
	@Override
	public void func_82870_a(EntityPlayer p, ItemStack is) {
	}

	ItemStack craftItem(EntityPlayer p, ItemStack request, IMEInventory inv,
			IItemList all) {

		ItemStack is = func_75211_c();
		MEInventoryUtil util = new MEInventoryUtil(inv);
		// Crafts only when the slot currently shows the requested item; otherwise it returns null.
		if (is != null && Platform.isSameItem(request, is)) {
			// Holds the replacement pulled from the network for each matrix index, or null where
			// none was pulled.
			ItemStack[] set = new ItemStack[field_75239_a.func_70302_i_()];
			List<ItemStack> drops = new ArrayList<ItemStack>();

			if (Platform.isServer() && gridEntity != null) {
				// Recipe matching runs on a detached 3x3 copy, and the loop always reads matrix
				// indices 0 to 8.
				InventoryCrafting ic = new InventoryCrafting(
						new ContainerNull(), 3, 3);
				for (int x = 0; x < 9; x++)
					ic.func_70299_a(x, field_75239_a.func_70301_a(x));
				IRecipe r = Platform.findMatchingRecipe(ic, p.field_70170_p);
				// With no matching recipe, null is returned before super runs, so nothing in the
				// matrix is touched.
				if (r == null)
					return null;
				is = r.func_77572_b(ic);

				IGridInterface gi = gridEntity.getGrid();
				if (gi != null && r != null && inv != null && util != null) {
					for (int x = 0; x < field_75239_a.func_70302_i_(); x++)
						if (field_75239_a.func_70301_a(x) != null) {
							// A slot gets a replacement only when usePowerForAddition(1, 1) grants
							// power. The extracted stack is then also placed into the copy at the
							// same index.
							if (gi.usePowerForAddition(1, 1) > 0) {
								set[x] = util.extractItemsByRecipe(
										p.field_70170_p, r,
										is,
										ic, field_75239_a.func_70301_a(x),
										x, all);
								ic.func_70299_a(x, set[x]);
							}
						}
				}
			}

			// The result recomputed from the recipe is what the inherited handling receives.
			super.func_82870_a(p, is);

			if (Platform.isServer() && gridEntity != null) {
				IGridInterface gi = gridEntity.getGrid();
				if (gi != null) {
					for (int x = 0; x < field_75239_a.func_70302_i_(); x++)
						if (field_75239_a.func_70301_a(x) == null)
							field_75239_a.func_70299_a(x, set[x]);
						else {
							// A slot still occupied after crafting cannot take its replacement, so
							// the replacement goes back to the network. Whatever addItems returns
							// is kept for dropping.
							ItemStack fail = Platform.addItems(inv,
									set[x]);
							if (fail != null)
								drops.add(fail);
						}
				}
			}

			p.field_71070_bA.func_75130_a(field_75239_a);
			if (drops.size() > 0) {
				// Leftovers drop at the player's position fields, truncated to int.
				Platform.spawnDrops(p.field_70170_p, (int) p.field_70165_t, (int) p.field_70163_u,
						(int) p.field_70161_v, drops);
			}
			return is;
		}
		return null;
	}

	public void doClick(int mouseClick, int shift, EntityPlayer who) {

		if (func_75211_c() == null)
			return;
		if (Platform.isClient())
			return;

		// The repeat count is the result's func_77976_d value divided by the result size and
		// floored. For example, 64 and 4 give 16. A plain click crafts once.
		int howManyPerCraft = func_75211_c().field_77994_a;
		int maxTimesToCraft = 0;
		InventoryAdaptor ia = null;
		if (shift > 0) {
			// Shift-clicks target an adaptor over the whole player; other clicks target the
			// player's hand.
			ia = InventoryAdaptor.getAdaptor(who, null);
			maxTimesToCraft = (int) Math.floor((double) func_75211_c()
					.func_77976_d() / howManyPerCraft);
		} else if (mouseClick > 0) {
			ia = new AdaptorPlayerHand(who);
			maxTimesToCraft = (int) Math.floor((double) func_75211_c()
					.func_77976_d() / howManyPerCraft);
		} else {
			ia = new AdaptorPlayerHand(who);
			maxTimesToCraft = 1;
		}

		if (ia == null)
			return;

		ItemStack rs = Platform.cloneItemStack(func_75211_c());
		if (rs == null)
			return;

		IMEInventory inv = null;
		if (gridEntity.getGrid() != null)
			inv = gridEntity.getGrid().getCellArray();

		// Without a network there is nothing to craft from
		if (inv == null)
			return;

		for (int x = 0; x < maxTimesToCraft; x++) {
			// A craft is attempted only when the whole result would fit. If it doesn't fit, that
			// round is skipped but the loop continues.
			if (ia.simulateAdd(rs) == null) {
				// The available items are re-read every round, because the previous craft pulled
				// ingredients from the network.
				IItemList all = inv.getAvailableItems();
				ItemStack extra = ia.addItems(craftItem(who, rs, inv, all));
				// Anything the target could not take is dropped at the player, and the remaining
				// rounds are abandoned.
				if (extra != null) {
					List<ItemStack> drops = new ArrayList<ItemStack>();
					drops.add(extra);
					Platform.spawnDrops(who.field_70170_p, (int) who.field_70165_t,
							(int) who.field_70163_u, (int) who.field_70161_v, drops);
					return;
				}
			}
		}

	}
}

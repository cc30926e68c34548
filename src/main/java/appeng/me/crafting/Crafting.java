/*
 * Crafting helpers for a network controller. craftItem crafts one pattern result into an
 * inventory, counting the output and any returned ingredients into the item list all, and spawns
 * what will not fit. findRecipe picks a pattern by its output.
 */
package appeng.me.crafting;

import appeng.api.IItemList;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.ICraftingPatternMAC;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;
import appeng.util.Platform;
import appeng.util.inv.AdaptorList;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class Crafting
{
	/**
	 * Crafts one pattern result into the inventory; returns the number of items made, or 0 when
	 * nothing was crafted.
	 */
	public static int craftItem(World w, TileController controller, ICraftingPatternMAC pattern, IMEInventory inventory, IItemList all, List crafted, List missing, List used)
	{
		// A dry run with no inventory or lists only checks that the pattern forms a grid with an
		// output. It moves no items and spends no energy.
		InventoryCrafting fic = pattern.getCraftingInv(w, null, null, null, null);
		if (fic != null)
		{
			ItemStack fresult = pattern.getRecipeOutput(fic, w);
			if (fresult != null)
			{
				List<ItemStack> drops = new ArrayList<ItemStack>();

				// is there room fer this!
				if (Platform.calculateItemAddition(inventory, fresult) == null)
				{
					if ( controller.useMEEnergy( 8, "craftItem" ))
					{
						// This second call passes inventory, missing, used and all, so the
						// ingredients come from the pool. Its grid, not the dry-run one, drives
						// the result and the loop over leftovers.
						InventoryCrafting ic = pattern.getCraftingInv(w, inventory, missing, used, all);
						if (ic != null)
						{
							ItemStack result = pattern.getRecipeOutput(ic, w);
							if (result != null)
							{
								if (crafted != null)
									new AdaptorList(crafted).addItems(result);

								Platform.addItems(inventory, result);

								// add in the output!
								all.addStorage(AEItemStack.create(result));

								// count down the ingredients, and put them back in the list.
								GameRegistry.onItemCrafted(Platform.getPlayer(w), result, ic);

								// Each non-null stack read from ic is handled in one of two ways.
								// If the item-level check on func_77634_r holds, its container
								// stack goes back to the pool. Otherwise one unit is consumed and
								// any rest is returned. Whatever inventory refuses is collected in
								// drops.
								for (int x = 0; x < ic.func_70302_i_(); x++)
								{
									ItemStack is = ic.func_70301_a(x);
									if (is != null)
									{
										if (is.func_77973_b().func_77634_r())
										{
											ItemStack container = is.func_77973_b().getContainerItemStack(is);

											// a container damaged past its maximum is used up
											if (container != null && container.func_77984_f() && container.func_77960_j() > container.func_77958_k())
												container = null;

											if (container != null)
											{
												// pump those fuckers back into the job..
												all.addStorage(AEItemStack.create(container));
												container = Platform.addItems(inventory, container);
												if (container != null)
													drops.add(container); // if it couldn't be added, then drop
																			// the container.
											}
										}
										else
										{
											// For example, an ingredient stack of 3 becomes 2, and
											// those 2 are counted into all and put back. A stack
											// of 1 becomes 0 and nothing is returned.
											is.field_77994_a--;
											if (is.field_77994_a > 0)
											{
												all.addStorage(AEItemStack.create(is));
												is = Platform.addItems(inventory, is);
												if (is != null)
													drops.add(is);
											}
										}
									}
								}

								// Leftovers go to Platform.spawnDrops with the world and the
								// controller's fields. With a null controller they are never
								// spawned.
								if (controller != null && drops.size() > 0)
								{
									Platform.spawnDrops(w, controller.field_70329_l, controller.field_70330_m, controller.field_70327_n, drops);
								}

								return result.field_77994_a;
							}
						}
					}
				}
			}
		}

		return 0;
	}

	/**
	 * Returns the first pattern whose output is the same item as stack, or null if none matches.
	 * HashSet iteration order decides which one wins when several match.
	 */
	public static ICraftingPattern findRecipe(HashSet<ICraftingPattern> patterns, ItemStack stack)
	{
		for (ICraftingPattern pattern : patterns)
		{
			if (Platform.isSameItem(pattern.getOutput(), stack))
				return pattern;
		}
		return null;
	}
}

/*
 * Extends a crafting pattern with an encodable grid of input stacks, which can be checked against
 * a world's recipes and turned into a crafting inventory drawn from an item pool. getCraftingInv
 * takes lists for missing and used stacks, and the matching recipe and output are then read from
 * that inventory. Providers and an assembler cluster are attached to the pattern.
 */
package appeng.api.me.util;

import appeng.api.IItemList;

import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

public interface ICraftingPatternMAC extends ICraftingPattern
{

	boolean isEncoded();

	void encodePattern(ItemStack[] input, ItemStack output);

	ItemStack[] getCraftingMatrix();

	boolean isCraftable(World w);

	// takes the ingredients from the pool; null when any is missing.
	InventoryCrafting getCraftingInv(World w, IMEInventory itemPool, List<ItemStack> missing, List<ItemStack> used, IItemList all);

	ItemStack getRecipeOutput(InventoryCrafting ic, World w);

	IRecipe getMatchingRecipe(InventoryCrafting ic, World w);

	List<ITileCraftingProvider> getProviders();

	void addProviders(ITileCraftingProvider provider);

	IAssemblerCluster getCluster();

}

/*
 * Declares the Thermal Expansion hooks: pulverizer recipes, with or without a secondary output,
 * and testing for item conduits and pushing item stacks into them.
 */
package appeng.proxy;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public interface IProxyTE
{

	void addPulverizerRecipe(int energy, ItemStack in, ItemStack out);

	void addPulverizerRecipe(int energy, ItemStack in, ItemStack out, ItemStack secondary);

	boolean isPipe(TileEntity te, ForgeDirection dir);

	boolean canAddItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir);

	boolean addItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir);

}

/*
 * Declares the BuildCraft hooks the mod relies on: registering and recognising facade items,
 * creating a holder for a tile's facades, testing for item pipes and pushing stacks into them,
 * checking and using wrenches, and supplying the golden power pipe item.
 */
package appeng.proxy;

import appeng.proxy.helpers.IFacadeProxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public interface IProxyBC
{

	void addFacade(ItemStack is);

	boolean isFacade(ItemStack is);

	IFacadeProxy createFacadeProxy();

	boolean isPipe(TileEntity te, ForgeDirection dir);

	boolean canAddItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir);

	boolean addItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir);

	boolean isWrench(Item i, EntityPlayer p, int x, int y, int z);

	void wrenchUsed(Item i, EntityPlayer p, int x, int y, int z);

	ItemStack getPowerPipe();

}

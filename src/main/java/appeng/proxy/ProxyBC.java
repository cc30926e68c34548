/*
 * Implements the BuildCraft hooks directly against the BuildCraft API. Facades are registered by
 * an inter-mod message, and each tile's facades are held by a FacadeProxyBC. Pipe insertion is all
 * or nothing: a stack is offered to the pipe as a simulation first, and it is inserted for real
 * only when the simulation accepts the whole count.
 */
package appeng.proxy;

import appeng.proxy.helpers.FacadeProxyBC;
import appeng.proxy.helpers.IFacadeProxy;

import buildcraft.BuildCraftTransport;
import buildcraft.api.tools.IToolWrench;
import buildcraft.api.transport.IFacadeItem;
import buildcraft.api.transport.IPipeTile;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInterModComms;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class ProxyBC implements IProxyBC
{

	public ProxyBC()
	{
		// Construction fails with IllegalStateException when BuildCraft Transport is absent, so a
		// ProxyBC instance exists only while that mod is loaded.
		if ( !Loader.isModLoaded( "BuildCraft|Transport" ) )
			throw new IllegalStateException( "BuildCraft|Transport is not loaded" );
	}

	@Override
	public void addFacade(ItemStack is)
	{
		// The message body is the item id and the damage joined by "@", so id 1 with damage 3 is
		// sent as "1@3".
		FMLInterModComms.sendMessage( "BuildCraft|Transport", "add-facade", is.field_77993_c + "@" + is.func_77960_j() );
	}

	@Override
	public boolean isFacade(ItemStack is)
	{
		return is.func_77973_b() instanceof IFacadeItem;
	}

	@Override
	public IFacadeProxy createFacadeProxy()
	{
		return new FacadeProxyBC();
	}

	@Override
	public boolean isPipe(TileEntity te, ForgeDirection dir)
	{
		// Only tiles with the ITEM pipe type qualify. dir is not consulted.
		return te instanceof IPipeTile && ((IPipeTile) te).getPipeType() == IPipeTile.PipeType.ITEM;
	}

	@Override
	public boolean canAddItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir)
	{
		// The false argument makes this a trial insertion. It succeeds only when the pipe would
		// take the full count, so a stack of 64 that the pipe reports as 32 gives false.
		return isPipe( te, dir ) && ((IPipeTile) te).injectItem( is, false, dir ) == is.field_77994_a;
	}

	@Override
	public boolean addItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir)
	{
		// The trial runs first through canAddItemsToPipe. The true insertion is attempted only
		// after that trial accepts the whole stack.
		return canAddItemsToPipe( te, is, dir ) && ((IPipeTile) te).injectItem( is, true, dir ) == is.field_77994_a;
	}

	@Override
	public boolean isWrench(Item i, EntityPlayer p, int x, int y, int z)
	{
		// The wrench must also agree that it can act on the block at x, y, z.
		return i instanceof IToolWrench && ((IToolWrench) i).canWrench( p, x, y, z );
	}

	@Override
	public void wrenchUsed(Item i, EntityPlayer p, int x, int y, int z)
	{
		// An item that is not a BuildCraft wrench is ignored.
		if ( i instanceof IToolWrench )
			((IToolWrench) i).wrenchUsed( p, x, y, z );
	}

	// the MJ tunnel is attuned by a golden power pipe.
	@Override
	public ItemStack getPowerPipe()
	{
		return new ItemStack( BuildCraftTransport.pipePowerGold );
	}

}

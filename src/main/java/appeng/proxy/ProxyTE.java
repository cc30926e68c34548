/*
 * Implements the Thermal Expansion hooks. Pulverizer recipes are packed into an NBT compound and
 * sent as an inter-mod message. Items reach conduits by an all-or-nothing trial insert followed by
 * a real insert.
 */
package appeng.proxy;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInterModComms;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.api.item.IItemConduit;

public class ProxyTE implements IProxyTE
{

	public ProxyTE()
	{
		if ( !Loader.isModLoaded( "ThermalExpansion" ) )
			throw new IllegalStateException( "ThermalExpansion is not loaded" );
	}

	@Override
	public void addPulverizerRecipe(int energy, ItemStack in, ItemStack out)
	{
		// A null secondary output means the "secondaryOutput" key is simply left out of the
		// message.
		addPulverizerRecipe( energy, in, out, null );
	}

	// sent to Thermal Expansion by IMC.
	@Override
	public void addPulverizerRecipe(int energy, ItemStack in, ItemStack out, ItemStack secondary)
	{
		NBTTagCompound msg = new NBTTagCompound();
		msg.func_74768_a( "energy", energy );
		// stacks and keys are parallel arrays, so keys[x] names stacks[x]. Both must keep the same
		// length and order.
		ItemStack[] stacks = { in, out, secondary };
		String[] keys = { "input", "primaryOutput", "secondaryOutput" };
		for (int x = 0; x < stacks.length; x++)
		{
			// A null stack writes no key, which drops the optional secondary output.
			if ( stacks[x] == null )
				continue;
			NBTTagCompound tag = new NBTTagCompound();
			// Each stack is written into its own compound, which is then stored under its key.
			stacks[x].func_77955_b( tag );
			msg.func_74766_a( keys[x], tag );
		}
		FMLInterModComms.sendMessage( "ThermalExpansion", "PulverizerRecipe", msg );
	}

	@Override
	public boolean isPipe(TileEntity te, ForgeDirection dir)
	{
		// Any item conduit counts, whatever dir is.
		return te instanceof IItemConduit;
	}

	@Override
	public boolean canAddItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir)
	{
		// The true argument marks a trial insert. A null result means nothing would be left over,
		// so the whole stack fits.
		return te instanceof IItemConduit && ((IItemConduit) te).insertItem( dir, is, true ) == null;
	}

	@Override
	public boolean addItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir)
	{
		// The real insert, with false, runs only after the trial accepts the whole stack.
		return canAddItemsToPipe( te, is, dir ) && ((IItemConduit) te).insertItem( dir, is, false ) == null;
	}

}

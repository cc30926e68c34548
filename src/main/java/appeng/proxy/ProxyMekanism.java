/*
 * Implements the Mekanism hook by adding grinding recipes to Mekanism's crusher table.
 * Construction fails when Mekanism is absent.
 */
package appeng.proxy;

import cpw.mods.fml.common.Loader;

import mekanism.api.Recipes;

import net.minecraft.item.ItemStack;

public class ProxyMekanism implements IProxyMekanism
{

	public ProxyMekanism()
	{
		if ( !Loader.isModLoaded( "Mekanism" ) )
			throw new IllegalStateException( "Mekanism is not loaded" );
	}

	// Mekanism's crusher does the macerator's job.
	@Override
	public void addMaceratorRecipe(ItemStack in, ItemStack out)
	{
		Recipes.crusher.put( in, out );
	}

}

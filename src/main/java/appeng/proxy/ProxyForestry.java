package appeng.proxy;

import appeng.api.IItemComparisonProvider;

import cpw.mods.fml.common.Loader;

import forestry.api.genetics.AlleleManager;

import net.minecraft.item.ItemStack;

public class ProxyForestry implements IProxyForestry
{

	/**
	 * Throws unless Forestry is loaded, so the allele registry classes are available.
	 */
	public ProxyForestry()
	{
		if ( !Loader.isModLoaded( "Forestry" ) )
			throw new IllegalStateException( "Forestry is not loaded" );
	}

	// Forestry's bees, trees and butterflies differ by their genes, not only by id and damage.
	@Override
	public IItemComparisonProvider getGeneticsComparisonProvider()
	{
		// Claims only the stacks that the allele registry recognises as individuals.
		return new IItemComparisonProvider()
		{

			@Override
			public boolean canHandle(ItemStack is)
			{
				return AlleleManager.alleleRegistry.isIndividual( is );
			}

		};
	}

}

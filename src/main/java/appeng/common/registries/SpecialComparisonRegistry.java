/*
 * Collects comparison providers; hasSpecialComparison is true as soon as any provider's canHandle
 * accepts the stack, and false when none is registered.
 */
package appeng.common.registries;

import appeng.api.IItemComparisonProvider;
import appeng.api.ISpecialComparisonRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class SpecialComparisonRegistry implements ISpecialComparisonRegistry
{

	private final List<IItemComparisonProvider> providers = new ArrayList<IItemComparisonProvider>();

	@Override
	public void addComparisonProvider(IItemComparisonProvider prov)
	{
		providers.add( prov );
	}

	// items that a provider compares by more than id and damage.
	public boolean hasSpecialComparison(ItemStack is)
	{
		for (IItemComparisonProvider p : providers)
			if ( p.canHandle( is ) )
				return true;
		return false;
	}

}

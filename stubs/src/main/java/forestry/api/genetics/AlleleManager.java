// Stand-in for Forestry's genetics registry (Forestry API); the registry stays null, as when Forestry is absent.
package forestry.api.genetics;

import net.minecraft.item.ItemStack;

public class AlleleManager
{

	public static IAlleleRegistry alleleRegistry;

	public interface IAlleleRegistry
	{

		boolean isIndividual(ItemStack stack);

	}

}

// Stand-in for Forge's FluidContainerRegistry (game host): the game's own containers, buckets and bottles.
package net.minecraftforge.fluids;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class FluidContainerRegistry
{

	// bucket, water bucket, lava bucket, glass bottle.
	private static final List<Integer> containers = Arrays.asList( 325, 326, 327, 374 );

	/**
	 * Fixed list here; Forge's also counts containers registered at run time.
	 */
	public static boolean isContainer(ItemStack container)
	{
		return container != null && containers.contains( container.field_77993_c );
	}

}

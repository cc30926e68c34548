package appeng.api.me.items;

import net.minecraft.item.ItemStack;

/**
 * Energy is a float both ways. A return of 0 means all of it fit.
 */
public interface IAEChargeableItem
{

	// returns the energy that did not fit.
	float addEnergy(ItemStack target, float energy);

}

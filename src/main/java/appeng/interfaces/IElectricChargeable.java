/*
 * Gathers the charge contracts of several energy APIs into one item interface, and adds methods to
 * read a stack's stored power, set its maximum, and spend an amount for an entity with an optional
 * simulate flag.
 */
package appeng.interfaces;

import appeng.api.me.items.IAEChargeableItem;
import appeng.common.base.IAEItemOrBlock;

import cofh.api.energy.IEnergyContainerItem;

import ic2.api.item.ICustomElectricItem;
import ic2.api.item.IElectricItemManager;
import ic2.api.item.ISpecialElectricItem;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

import universalelectricity.core.item.IItemElectric;

public interface IElectricChargeable extends IAEItemOrBlock, IAEChargeableItem, IElectricItemManager, ISpecialElectricItem, IEnergyContainerItem, ICustomElectricItem, IItemElectric
	{

	double getStoredAEPower(ItemStack is);

	void setMaxPower(ItemStack is);

	boolean use(ItemStack is, double amount, EntityLivingBase ent, boolean simulate);

	}

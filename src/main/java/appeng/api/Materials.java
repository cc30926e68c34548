/*
 * Holds shared public static ItemStack references for crafting materials, such as dusts,
 * processors, storage parts and patterns. Nothing in this class gives them a value, so each field
 * is null until other code sets it, and since none is final any code may reassign one later. The
 * fields have no synchronisation, so reading one while another thread assigns it has no ordering
 * guarantee. Code that matches stacks against these fields must handle a null field.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

public class Materials
{

	public static ItemStack matBlankPattern;
	public static ItemStack matConversionMatrix;
	public static ItemStack matCrank;
	public static ItemStack matEnderPearlDust;
	public static ItemStack matFlour;
	public static ItemStack matFluxCrystal;
	public static ItemStack matFluxDust;
	public static ItemStack matFluxPearl;
	public static ItemStack matGoldDust;
	public static ItemStack matIronDust;
	public static ItemStack matIronNugget;
	public static ItemStack matProcessorAdvanced;
	public static ItemStack matProcessorAdvancedUncooked;
	public static ItemStack matProcessorBasic;
	public static ItemStack matProcessorBasicUncooked;
	public static ItemStack matQuartz;
	public static ItemStack matQuartzDust;
	public static ItemStack matQuartzDustNether;
	public static ItemStack matSilicon;
	public static ItemStack matSpatialStorageBlock;
	public static ItemStack matSpatialStorageCell;
	public static ItemStack matSpatialStorageCluster;
	public static ItemStack matStorageBlock;
	public static ItemStack matStorageCell;
	public static ItemStack matStorageCellHouseing;
	public static ItemStack matStorageCluster;
	public static ItemStack matStorageSegment;
	public static ItemStack matWireless;
	public static ItemStack matWirelessBooster;
	public static ItemStack matWoodenGear;

}

/*
 * Holds shared public static ItemStack references for items and tools. None is assigned here, so
 * each stays null until other code sets it, and none is final, so any code may replace it. A
 * lookup or comparison against one of these fields has to allow for null, for example when it runs
 * before the fields are filled.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

public class Items
{

	public static ItemStack itemCell16k;
	public static ItemStack itemCell1k;
	public static ItemStack itemCell4k;
	public static ItemStack itemCell64k;
	public static ItemStack itemEncodedAsemblerPattern;
	public static ItemStack itemMemoryCard;
	public static ItemStack itemSpatialCell128;
	public static ItemStack itemSpatialCell16;
	public static ItemStack itemSpatialCell2;
	public static ItemStack toolEntropyAccelerator;
	public static ItemStack toolMassCannon;
	public static ItemStack toolQuartzAxe;
	public static ItemStack toolQuartzHoe;
	public static ItemStack toolQuartzKnife;
	public static ItemStack toolQuartzPick;
	public static ItemStack toolQuartzShovel;
	public static ItemStack toolQuartzSword;
	public static ItemStack toolQuartzWrench;
	public static ItemStack toolVibrationCatalyst;
	public static ItemStack toolWirelessTerminal;

}

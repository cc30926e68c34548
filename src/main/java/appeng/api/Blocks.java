/*
 * Holds shared public static ItemStack references for the mod's blocks, which other code reads to
 * create or compare those blocks. Nothing in this class assigns them, so each field is null until
 * other code sets it. None is final, so any caller may reassign them, and a test against a field
 * should allow for null.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

public class Blocks
{

	/**
	 * Unlike the other fields this is an array, and both the array and its elements are null until
	 * assigned, so check before indexing.
	 */
	public static ItemStack[] blkCable_Colored;
	public static ItemStack blkAssembler;
	public static ItemStack blkAssemblerFieldWall;
	public static ItemStack blkChest;
	public static ItemStack blkColorlessCable;
	public static ItemStack blkColorlessCableCovered;
	public static ItemStack blkCondenser;
	public static ItemStack blkController;
	public static ItemStack blkCraftingAccelerator;
	public static ItemStack blkCraftingMonitor;
	public static ItemStack blkCraftingTerminal;
	public static ItemStack blkDarkCable;
	public static ItemStack blkDrive;
	public static ItemStack blkEnergyCell;
	public static ItemStack blkGrinder;
	public static ItemStack blkHeatVent;
	public static ItemStack blkIOPort;
	public static ItemStack blkInputCableBasic;
	public static ItemStack blkInputCableFuzzy;
	public static ItemStack blkInputCablePrecision;
	public static ItemStack blkInterface;
	public static ItemStack blkLevelEmitter;
	public static ItemStack blkOutputCableBasic;
	public static ItemStack blkOutputCableFuzzy;
	public static ItemStack blkOutputCablePrecision;
	public static ItemStack blkP2PTunnel;
	public static ItemStack blkPartitioner;
	public static ItemStack blkPatternEncoder;
	public static ItemStack blkPhantom;
	public static ItemStack blkPowerRelay;
	public static ItemStack blkQuantumLink;
	public static ItemStack blkQuantumRing;
	public static ItemStack blkQuartz;
	public static ItemStack blkQuartzChiseled;
	public static ItemStack blkQuartzGlass;
	public static ItemStack blkQuartzLamp;
	public static ItemStack blkQuartzOre;
	public static ItemStack blkQuartzPiller;
	public static ItemStack blkSpatialIOPort;
	public static ItemStack blkSpatialPylon;
	public static ItemStack blkStorageBus;
	public static ItemStack blkStorageBusFuzzy;
	public static ItemStack blkStorageMonitor;
	public static ItemStack blkTerminal;
	public static ItemStack blkTransitionPlane;
	public static ItemStack blkWireless;

}

/*
 * Loads and saves the mod's settings through one Forge Configuration file, and keeps each setting
 * in a field, mostly static, that the rest of the program reads directly. The constructor loads
 * the file and reads each option into its field, usually falling back to the field's own default.
 * It clamps or resets a few values, then gives each public AutoID field a first pass.
 * confirmItemAndBLockIDs later runs a second pass on the same AutoID fields and writes the file,
 * and confirmOwnership walks them once more. save copies the terminal view options, power unit,
 * storage IDs and a base-36 start time into their entries before Forge writes the file.
 */
package appeng.common;

import appeng.api.config.EnableDisable;
import appeng.api.config.PowerUnits;
import appeng.api.config.SearchBoxMode;
import appeng.api.config.SortDir;
import appeng.api.config.SortOrder;
import appeng.api.config.ViewItems;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.Configuration;

/**
 * Extends Forge's Configuration so get, getItem, load and save all act on the one file given to
 * the constructor; static settings are shared by every instance, while lastLoaded and the two
 * storage IDs belong to each instance.
 */
public class AppEngConfiguration extends Configuration
{

	public static final String VERSION = "rv14.finale3";
	public static final String CHANNEL = "Dev";

	/**
	 * Compile-time constants: unlike the mutable settings below, these are never read from or
	 * written to the file.
	 */
	public static final boolean disallowCells = true;
	public static final boolean enableTestItem = false;

	/**
	 * Each switch in this block is replaced in the constructor by its file entry, and keeps the
	 * default shown here when that entry is absent or not a boolean.
	 */
	public static boolean allowLogging = false;
	public static boolean logPowerUsage = false;
	public static boolean logGrinderOres = false;
	public static boolean logCrafting = false;
	public static boolean logInventoryAdaptor = false;
	public static boolean logIntegration = false;
	public static boolean logConcurrentModificationExceptions = false;
	public static boolean enableQuartzTools = true;
	public static boolean enableCrafting = true;
	public static boolean enableWirelessAccess = true;
	public static boolean enableLevelEmiter = true;
	public static boolean enableCraftingTerm = true;
	public static boolean enableStorageMonitor = true;
	public static boolean enableGrinder = true;
	public static boolean enableMAC = true;
	public static boolean enableSpatial = true;
	public static boolean enableP2PTunnel = true;
	public static boolean enableQNB = true;
	public static boolean enableTPlane = true;
	public static boolean enableImportBus = true;
	public static boolean enableExportBus = true;
	public static boolean enableStorageBus = true;
	public static boolean enableVibrationCata = true;
	public static boolean enableEntropyAcc = true;
	public static boolean enableMassCannon = true;
	public static boolean enableMassCannonBlockDamage = true;
	public static boolean enableTinyTNTBlockDamage = true;
	public static boolean disableNetherQuartzRecipes = false;
	public static boolean enableStorageMonitorConvMatrix = true;
	public static boolean enableVillagerTrading = true;

	public static boolean enableP2PTunnelItems = true;
	public static boolean enableP2PTunnelRedstone = true;
	public static boolean enableP2PTunnelEU = true;
	public static boolean enableP2PTunnelMJ = true;
	public static boolean enableP2PTunnelLiquids = true;

	/**
	 * The first three are read from the appeng.bcIntegration category, not from features.
	 */
	public static boolean useBuildcraftChips = false;
	public static boolean assemblyTableOnly = false;
	public static boolean enableBCtoMEChipRecipe = false;
	public static boolean disableNonAssemblyTableChips = false;

	public static boolean gfxDrivesHighDef = true;
	public static boolean gfxCableAnimation = true;
	public static int gfxCableMinTickRate = 22;

	/**
	 * Found by reflection in initItemAndBlockIDs, confirmItemAndBLockIDs and confirmOwnership, so
	 * a new AutoID takes part in those passes only if it is declared public; non-public fields are
	 * not returned by getFields.
	 */
	public static AutoID blockMulti = new AutoID( AutoID.Type.BLOCK, "appeng.blockMulti", 900 );
	public static AutoID blockMulti2 = new AutoID( AutoID.Type.BLOCK, "appeng.blockMulti2", 901 );
	public static AutoID blockMulti3 = new AutoID( AutoID.Type.BLOCK, "appeng.blockMulti3", 903 );
	public static AutoID blockWorld = new AutoID( AutoID.Type.BLOCK, "appeng.blockWorld", 902 );
	public static AutoID blockTinyTNT = new AutoID( AutoID.Type.BLOCK, "appeng.TinyTNT", 904 );
	public static AutoID itemMulti = new AutoID( AutoID.Type.ITEM, "appeng.itemMulti", 4105 );
	public static AutoID itemMaterial = new AutoID( AutoID.Type.ITEM, "appeng.materialID", 4106 );
	public static AutoID toolEntropyAccelerator = new AutoID( AutoID.Type.ITEM, "appeng.toolEntropyAccelerator", 4107 );
	public static AutoID toolVibrationCatalyst = new AutoID( AutoID.Type.ITEM, "appeng.toolVibrationCatalyst", 4108 );
	public static AutoID toolQuartzAxe = new AutoID( AutoID.Type.ITEM, "appeng.toolQuartzAxe", 4109 );
	public static AutoID toolQuartzHoe = new AutoID( AutoID.Type.ITEM, "appeng.toolQuartzHoe", 4110 );
	public static AutoID toolQuartzShovel = new AutoID( AutoID.Type.ITEM, "appeng.toolQuartzShovel", 4111 );
	public static AutoID toolQuartzPick = new AutoID( AutoID.Type.ITEM, "appeng.toolQuartzPick", 4112 );
	public static AutoID toolQuartzSword = new AutoID( AutoID.Type.ITEM, "appeng.toolQuartzSword", 4113 );
	public static AutoID toolQuartzWrench = new AutoID( AutoID.Type.ITEM, "appeng.toolQuartzWrench", 4114 );
	public static AutoID toolQuartzKnife= new AutoID( AutoID.Type.ITEM, "appeng.toolQuartzKnife", 4115 );
	public static AutoID toolMassCannon= new AutoID( AutoID.Type.ITEM, "appeng.toolMassCannon", 4116 );
	public static AutoID itemMultiChargeable= new AutoID( AutoID.Type.ITEM, "appeng.itemMultiChargeable", 4117 );

	/**
	 * Read from me.options under the keys base.wireless.range, max.wireless.extenders and
	 * max.wireless.extenderBonus, which differ from the field names.
	 */
	public static double WirelessRange = 32.0;
	public static int WirelessRangeExtenders = 16;
	public static int WirelessRangeExtenderBonus = 2;

	public static boolean terminalUseLargeFont = false;
	public static boolean terminalSearchToolTips = true;
	public static SearchBoxMode terminalAutoSearch = SearchBoxMode.Autosearch;

	public static boolean enableVersionChecker = true;
	public static boolean enableWorldGenQuartz = true;
	public static boolean enableSpaceClickMoving = true;
	public static int additionalOresPerCluster = 0;

	public static PowerUnits defaultUnits = PowerUnits.AE;
	public static boolean requirePower = true;
	public static boolean sharePowerLPRS485 = true;

	/**
	 * Stored as doubles in me.power and narrowed to float when read.
	 */
	public static float tier1Power = 0.5f;
	public static float tier2Power = 1.0f;
	public static float tier3Power = 1.5f;
	public static float tier4Power = 2.0f;
	public static float powerUsageMultiplier = 1.0f;

	/**
	 * blockUpdateMinTickRate is stored under the key updateMinTickRate, not under its field name.
	 */
	public static int automationMinTickRate = 5;
	public static int storageBusMinTickRate = 5;
	public static int craftingMinTickRate = 0;
	public static int terminalUpdateMinTickRate = 0;
	public static int blockUpdateMinTickRate = 12;

	/**
	 * Read from me.condenser under the keys MatterBalls and Singularies.
	 */
	public static int condenserMatterBalls = 256;
	public static int condenserSingularies = 256000;

	/**
	 * Start time written by the previous save and parsed back from base 36; stays 0 when the
	 * version checker is off.
	 */
	public long lastLoaded = 0;

	public static String[] blackListTransition = new String[0];

	/**
	 * Both are -1 until the file supplies a value, and save writes the current values back, so a
	 * value assigned after construction is kept in the file.
	 */
	public int storageBiomeID = -1;
	public int storageProviderID = -1;

	/**
	 * Default list, used only when the grindstone entry is first created; afterwards the stored
	 * list replaces it whole.
	 */
	public static String[] grinderOres = { "Obsidian", "EnderPearl", "Coal", "Iron", "Gold", "Invar", "Aluminium",
	        "Electrum", "Charcoal", "Copper", "Tin", "Silver", "Lead", "Bronze", "Brass", "Platinum", "Nickel" };

	public static final String PACKET_CHANNEL = "AE";
	public static final AppEngCreativeTab creativeTab = new AppEngCreativeTab( "Applied Energistics" );

	/**
	 * Read together in one try block, so one bad name resets all three; save writes them back.
	 */
	public static SortOrder SortBy = SortOrder.Name;
	public static SortDir SortDirection = SortDir.ASC;
	public static ViewItems SortView = ViewItems.ALL;
	public static EnableDisable enableShiftInCondenser = EnableDisable.Disabled;

	/**
	 * Read from the key powerWirelessDistanceMultiplier in me.options.
	 */
	public static double WirelessDistanceMultiplier = 10.0;
	public static boolean disableNetherQuartzDeblocking = false;
	public static boolean logTransaction = false;
	public static boolean logBlockUpdates = false;
	public static float perTickNetworkBridge = 200.0f;
	public static long packetSize;
	/**
	 * Written in the file as a percentage, but after the constructor it holds a fraction between
	 * 0.02 and 0.99.
	 */
	public static float TunnelPowerLoss = 5.0f;
	public static double spatialPowerScaler = 1.5;
	public static double spatialPowerMultiplier = 1250.0;

	/**
	 * Builds a resource location in the appeng domain under textures/, so GfxPath("gui/x.png")
	 * names appeng:textures/gui/x.png.
	 */
	public static ResourceLocation GfxPath(String file)
	{
		return new ResourceLocation( "appeng", "textures/" + file );
	}

	/**
	 * Returns the number stored under name through Forge's getItem, which creates the entry with
	 * defid when it is absent.
	 */
	private int getItemID(String name, int defid)
	{
		return getItem( name, defid ).getInt();
	}

	/**
	 * Copies the current values into their properties before Forge writes the file. Each get
	 * passes the current value as its default, so a missing entry is created first and set then
	 * overwrites it either way.
	 */
	@Override
	public void save()
	{
		// Stores the current time in milliseconds as base-36 text; the constructor reads it back
		// with the same radix into lastLoaded.
		if ( enableVersionChecker )
			get( "appeng.vesionChecker", "lastStarted", "" ).set( Long.toString( new Date().getTime(), 36 ) );

		get( "me.options", "terminalSortBy", SortBy.toString() ).set( SortBy.toString() );
		get( "me.options", "terminalSortDirection", SortDirection.toString() ).set( SortDirection.toString() );
		get( "me.options", "terminalViewItems", SortView.toString() ).set( SortView.toString() );
		get( "me.options", "terminalAutoSearch", terminalAutoSearch.toString() ).set( terminalAutoSearch.toString() );
		get( "me.options", "enableShiftInCondenser", enableShiftInCondenser == EnableDisable.Enabled )
		        .set( enableShiftInCondenser == EnableDisable.Enabled );
		get( "me.options", "defaultUnits", defaultUnits.toString() ).set( defaultUnits.toString() );

		get( "storagetransport.storageBiomeID", "storageBiomeID", storageBiomeID ).set( storageBiomeID );
		get( "storagetransport.storageProviderID", "storageProviderID", storageProviderID ).set( storageProviderID );

		// Must come last, because Forge writes only what the properties hold at that moment.
		super.save();
	}

	/**
	 * Reads every setting in a fixed order, applies the clamps and resets, and ends with the first
	 * AutoID pass.
	 */
	public AppEngConfiguration(File file) {
		super( file );
		// load must run before any get, so that values already in the file come back instead of
		// the defaults passed in.
		load();

		// These descriptions are attached to their categories and written with the file on save.
		addCustomCategoryComment( "logging", "Enable or disable various logging features, enabling logging features will create large logs." );
		addCustomCategoryComment( "graphics", "Adjust Visual quality of complicated rendering." );
		addCustomCategoryComment( "appeng.options", "Options for Applied Energistics as a whole." );
		addCustomCategoryComment( "me.options", "Options for Mass Energy Components." );
		addCustomCategoryComment( "item", "ItemID's for items added by Applied Energistics." );
		addCustomCategoryComment( "features", "Enable / Disable AE Features." );
		addCustomCategoryComment( "block", "BlockID's for blocks added by Applied Energistics ( these are not shifted. +256 for Ingame )\nTinyTNT - set to -1 to disable ( you can turn off block damage for this item using enableTinyTNTBlockDamage )" );

		// Each read passes the field's current value both as the entry's default and as the
		// getBoolean fallback, so an absent or unparsable entry leaves the field unchanged.
		allowLogging = get("logging", "enableLogging", allowLogging).getBoolean( allowLogging );
		logGrinderOres = get("logging", "logGrinderOres", logGrinderOres).getBoolean( logGrinderOres );
		logPowerUsage = get("logging", "logPowerUsage", logPowerUsage).getBoolean( logPowerUsage );
		logCrafting = get("logging", "logCrafting", logCrafting).getBoolean( logCrafting );
		logInventoryAdaptor = get("logging", "logInventoryAdaptor", logInventoryAdaptor).getBoolean( logInventoryAdaptor );
		logIntegration = get("logging", "logIntegration", logIntegration).getBoolean( logIntegration );
		logTransaction = get("logging", "logTransactions", logTransaction).getBoolean( logTransaction );
		logBlockUpdates = get("logging", "logBlockUpdates", logBlockUpdates).getBoolean( logBlockUpdates );
		logConcurrentModificationExceptions = get("logging", "logConcurrentModificationExceptions", logConcurrentModificationExceptions ).getBoolean( logConcurrentModificationExceptions );

		gfxDrivesHighDef = get("graphics", "gfxDrivesHighDef", gfxDrivesHighDef ).getBoolean( gfxDrivesHighDef );
		gfxCableAnimation = get("graphics", "gfxCableAnimation", gfxCableAnimation ).getBoolean( gfxCableAnimation );
		gfxCableMinTickRate = get("graphics", "gfxCableMinTickRate", gfxCableMinTickRate ).getInt( gfxCableMinTickRate );

		// getStringList returns the stored list as written, so an emptied list in the file gives
		// an empty array rather than the defaults.
		grinderOres = get( "grindstone", "grindableOres", grinderOres ).getStringList();
		blackListTransition = get( "transitionPlane", "blackList", blackListTransition ).getStringList();

		useBuildcraftChips = get("appeng.bcIntegration", "useBuildcraftChips", useBuildcraftChips ).getBoolean( useBuildcraftChips );
		assemblyTableOnly = get("appeng.bcIntegration", "assemblyTableOnly", assemblyTableOnly ).getBoolean( assemblyTableOnly );
		enableBCtoMEChipRecipe = get("appeng.bcIntegration", "enableBCtoMEChipRecipe", enableBCtoMEChipRecipe ).getBoolean( enableBCtoMEChipRecipe );

		enableSpaceClickMoving = get("features", "enableSpaceClickMoving", enableSpaceClickMoving ).getBoolean( enableSpaceClickMoving );
		enableGrinder = get("features", "enableGrinder", enableGrinder).getBoolean( enableGrinder );
		enableVibrationCata = get("features", "enableVibrationCata", enableVibrationCata).getBoolean( enableVibrationCata );
		enableEntropyAcc = get("features", "enableEntropyAcc", enableEntropyAcc).getBoolean( enableEntropyAcc );
		enableMassCannon = get("features", "enableMassCannon", enableMassCannon).getBoolean( enableMassCannon );
		enableMassCannonBlockDamage = get("features", "enableMassCannonBlockDamage", enableMassCannonBlockDamage).getBoolean( enableMassCannonBlockDamage );
		enableTinyTNTBlockDamage = get("features", "enableTinyTNTBlockDamage", enableTinyTNTBlockDamage).getBoolean( enableTinyTNTBlockDamage );
		enableQuartzTools = get("features", "enableQuartzTools", enableQuartzTools).getBoolean( enableQuartzTools );
		enableTPlane = get("features", "enableTPlane", enableTPlane).getBoolean( enableTPlane );
		enableMAC = get("features", "enableMAC", enableMAC).getBoolean( enableMAC );
		enableSpatial = get("features", "enableSpatial", enableSpatial).getBoolean( enableSpatial );
		enableP2PTunnel = get("features", "enableP2PTunnel", enableP2PTunnel).getBoolean( enableP2PTunnel );
		enableQNB = get("features", "enableQNB", enableQNB).getBoolean( enableQNB );
		enableImportBus = get("features", "enableImportBus", enableImportBus).getBoolean( enableImportBus );
		enableExportBus = get("features", "enableExportBus", enableExportBus).getBoolean( enableExportBus );
		enableStorageBus = get("features", "enableStorageBus", enableStorageBus).getBoolean( enableStorageBus );
		enableCrafting = get("features", "enableCrafting", enableCrafting).getBoolean( enableCrafting );
		enableWirelessAccess = get("features", "enableWirelessAccess", enableWirelessAccess).getBoolean( enableWirelessAccess );
		enableLevelEmiter = get("features", "enableLevelEmiter", enableLevelEmiter).getBoolean( enableLevelEmiter );
		enableStorageMonitor = get("features", "enableStorageMonitor", enableStorageMonitor).getBoolean( enableStorageMonitor );
		enableCraftingTerm = get("features", "enableCraftingTerm", enableCraftingTerm).getBoolean( enableCraftingTerm );
		enableStorageMonitorConvMatrix = get("features", "enableStorageMonitorConvMatrix", enableStorageMonitorConvMatrix).getBoolean( enableStorageMonitorConvMatrix );
		enableVillagerTrading = get("features", "enableVillagerTrading", enableVillagerTrading).getBoolean( enableVillagerTrading );

		enableP2PTunnelItems = get( "features", "enableP2PTunnelItems", enableP2PTunnelItems).getBoolean( enableP2PTunnelItems );
		enableP2PTunnelRedstone = get( "features", "enableP2PTunnelRedstone", enableP2PTunnelRedstone).getBoolean( enableP2PTunnelRedstone );
		enableP2PTunnelEU = get( "features", "enableP2PTunnelEU", enableP2PTunnelEU).getBoolean( enableP2PTunnelEU );
		enableP2PTunnelMJ = get( "features", "enableP2PTunnelMJ", enableP2PTunnelMJ).getBoolean( enableP2PTunnelMJ );
		enableP2PTunnelLiquids = get( "features", "enableP2PTunnelLiquids", enableP2PTunnelLiquids).getBoolean( enableP2PTunnelLiquids );

		// These fall back to true rather than to the field, which matches their defaults.
		enableWorldGenQuartz = get( "appeng.options", "enableWorldGenQuartz", enableWorldGenQuartz ).getBoolean( true );
		enableVersionChecker = get( "appeng.options", "enableVersionChecker", enableVersionChecker ).getBoolean( true );

		// This getInt gets no fallback argument; the check below then raises any negative value to
		// 0, so -3 becomes 0.
		additionalOresPerCluster = get( "appeng.options", "ore.additionalOresPerCluster", additionalOresPerCluster ).getInt();
		disableNetherQuartzRecipes = get( "appeng.disableNetherQuartzRecipes", "ore.disableNetherQuartzRecipes", disableNetherQuartzRecipes )
		        .getBoolean( disableNetherQuartzRecipes );
		disableNetherQuartzDeblocking = get( "appeng.disableNetherQuartzDeblocking", "ore.disableNetherQuartzDeblocking", disableNetherQuartzDeblocking )
		        .getBoolean( disableNetherQuartzDeblocking );

		if ( additionalOresPerCluster < 0 )
			additionalOresPerCluster = 0;

		// valueOf accepts only the exact, case-sensitive name of a PowerUnits constant; any other
		// text throws, and the catch restores AE.
		try
		{
			defaultUnits = PowerUnits.valueOf( get( "me.options", "defaultUnits", defaultUnits.toString() ).getString() );
		}
		catch (Throwable e)
		{
			defaultUnits = PowerUnits.AE;
		}

		// Read before powerUsageMultiplier so that the multiplier check below can override this
		// value.
		requirePower = get( "me.options", "requirePower", requirePower ).getBoolean( true );
		sharePowerLPRS485 = get( "me.options", "sharePowerLPRS485", sharePowerLPRS485 ).getBoolean( true );

		condenserMatterBalls = get( "me.condenser", "MatterBalls", condenserMatterBalls ).getInt( condenserMatterBalls );
		condenserSingularies = get( "me.condenser", "Singularies", condenserSingularies ).getInt( condenserSingularies );

		tier1Power = (float) get( "me.power", "tier1Power", tier1Power ).getDouble( tier1Power );
		tier2Power = (float) get( "me.power", "tier2Power", tier2Power ).getDouble( tier2Power );
		tier3Power = (float) get( "me.power", "tier3Power", tier3Power ).getDouble( tier3Power );
		tier4Power = (float) get( "me.power", "tier4Power", tier4Power ).getDouble( tier4Power );
		TunnelPowerLoss = (float) get( "me.power", "TunnelPowerLoss", TunnelPowerLoss ).getDouble( TunnelPowerLoss );
		spatialPowerMultiplier = (float) get( "me.power", "spatialPowerMultiplier", spatialPowerMultiplier ).getDouble( spatialPowerMultiplier );
		spatialPowerScaler = (float) get( "me.power", "spatialPowerScaler", spatialPowerScaler ).getDouble( spatialPowerScaler );

		// Clamps the percentage to 2..99 and then scales it: 5 becomes 0.05, 150 becomes 99 and
		// then 0.99, and 0 becomes 2 and then 0.02.
		if ( TunnelPowerLoss > 99 )
			TunnelPowerLoss = 99;
		if ( TunnelPowerLoss < 2 )
			TunnelPowerLoss = 2;
		TunnelPowerLoss *= 0.01f;

		// Like the tier powers, these are read as doubles and narrowed to float.
		perTickNetworkBridge = (float) get( "me.options", "perTickNetworkBridge", perTickNetworkBridge ).getDouble( perTickNetworkBridge );
		powerUsageMultiplier = (float) get( "me.options", "powerUsageMultiplier", powerUsageMultiplier ).getDouble( powerUsageMultiplier );
		WirelessDistanceMultiplier = (float) get( "me.options", "powerWirelessDistanceMultiplier", WirelessDistanceMultiplier )
		        .getDouble( WirelessDistanceMultiplier );

		storageBusMinTickRate = get( "me.options", "storageBusMinTickRate", storageBusMinTickRate ).getInt( storageBusMinTickRate );
		automationMinTickRate = get( "me.options", "automationMinTickRate", automationMinTickRate ).getInt( automationMinTickRate );
		craftingMinTickRate = get( "me.options", "craftingMinTickRate", craftingMinTickRate ).getInt( craftingMinTickRate );
		terminalUpdateMinTickRate = get( "me.options", "terminalUpdateMinTickRate", terminalUpdateMinTickRate ).getInt( terminalUpdateMinTickRate );
		// Stored under the key updateMinTickRate.
		blockUpdateMinTickRate = get( "me.options", "updateMinTickRate", blockUpdateMinTickRate ).getInt( blockUpdateMinTickRate );

		// A multiplier below 0.01, such as 0.005, turns requirePower off whatever the file says
		// for it.
		if ( powerUsageMultiplier < 0.01 )
			requirePower = false;

		// The three are assigned in order, so if terminalSortBy is Size but terminalSortDirection
		// is UP, SortBy is first set to Size and then reset to Name by the catch.
		try
		{
			SortBy = SortOrder.valueOf( get( "me.options", "terminalSortBy", SortBy.toString(), "Name, Size, or Priority" ).getString() );
			SortDirection = SortDir.valueOf( get( "me.options", "terminalSortDirection", SortDirection.toString(), "ASC, or DESC" ).getString() );
			SortView = ViewItems.valueOf( get( "me.options", "terminalViewItems", SortView.toString(), "" ).getString() );
		}
		catch (Exception e)
		{
			SortBy = SortOrder.Name;
			SortDirection = SortDir.ASC;
			SortView = ViewItems.ALL;
		}

		// Both fall back to -1 when absent or unparsable.
		storageBiomeID = get( "storagetransport.storageBiomeID", "storageBiomeID", storageBiomeID ).getInt( storageBiomeID );
		storageProviderID = get( "storagetransport.storageProviderID", "storageProviderID", storageProviderID ).getInt( storageProviderID );

		// Kept in the file as a boolean and turned into the EnableDisable value here; save turns
		// it back the same way.
		enableShiftInCondenser = get( "me.options", "enableShiftInCondenser", enableShiftInCondenser == EnableDisable.Enabled ).getBoolean(
		        enableShiftInCondenser == EnableDisable.Enabled ) ? EnableDisable.Enabled : EnableDisable.Disabled;

		terminalUseLargeFont = get( "me.options", "terminalUseLargeFont", terminalUseLargeFont ).getBoolean( terminalUseLargeFont );
		terminalSearchToolTips = get( "me.options", "terminalSearchToolTips", terminalSearchToolTips ).getBoolean( terminalSearchToolTips );

		// An unknown name throws in valueOf, and the catch restores Autosearch.
		try
		{
			terminalAutoSearch = SearchBoxMode.valueOf( get( "me.options", "terminalAutoSearch", terminalAutoSearch.toString() ).getString() );
		}
		catch (Throwable e)
		{
			terminalAutoSearch = SearchBoxMode.Autosearch;
		}

		// The field's current value is the fallback for each of the three reads.
		WirelessRange = get( "me.options", "base.wireless.range", WirelessRange ).getDouble( WirelessRange );
		WirelessRangeExtenders = get( "me.options", "max.wireless.extenders", WirelessRangeExtenders ).getInt( WirelessRangeExtenders );
		WirelessRangeExtenderBonus = get( "me.options", "max.wireless.extenderBonus", WirelessRangeExtenderBonus ).getInt( WirelessRangeExtenderBonus );

		// On first run the default "0" gives 0; stored text that is not base-36 makes parseLong
		// throw NumberFormatException out of the constructor.
		if ( enableVersionChecker )
			lastLoaded = Long.parseLong( get( "appeng.vesionChecker", "lastStarted", "0" ).getString(), 36 );

		// Runs after all settings are read, so each AutoID's first pass sees the loaded file.
		initItemAndBlockIDs();
	}

	/**
	 * Calls pass1 with this configuration on each public AutoID field.
	 */
	private void initItemAndBlockIDs()
	{
		Class c = AppEngConfiguration.class;

		// Static fields and public fields inherited from Configuration are also returned, so the
		// type check below does the filtering.
		for (Field f : c.getFields() ) // gets public only..
		{
			// Matches fields whose declared type is AutoID or a supertype of it; the cast below
			// then needs the stored value to be an AutoID.
			if ( f.getType().isAssignableFrom( AutoID.class ) )
			{
				try
				{
					// For a static field the argument to get is ignored, so the class object only
					// fills that slot.
					AutoID ai = (AutoID) f.get( AppEngConfiguration.class );
					ai.pass1( this );
				}
				catch (IllegalArgumentException e)
				{
					// A failure on one field is printed and the loop goes on with the next field.
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Calls pass2 on each public AutoID field with this configuration, then saves, so whatever the
	 * second pass sets is written to the file.
	 */
	public void confirmItemAndBLockIDs()
	{
		Class c = AppEngConfiguration.class;

		for (Field f : c.getFields() ) // gets public only..
		{
			if ( f.getType().isAssignableFrom( AutoID.class ) )
			{
				try
				{
					// Same lookup as the first pass: the class object is ignored for static
					// fields.
					AutoID ai = (AutoID) f.get( AppEngConfiguration.class );
					ai.pass2( this );
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
		}

		// Runs after every pass2 call has finished, and also writes the entries that save
		// refreshes itself.
		save();
	}

	/**
	 * Calls conirmOwnership on each public AutoID field with this configuration; unlike the second
	 * pass, it does not save afterwards.
	 */
	public void confirmOwnership()
	{
		Class c = AppEngConfiguration.class;

		for (Field f : c.getFields() ) // gets public only..
		{
			if ( f.getType().isAssignableFrom( AutoID.class ) )
			{
				try
				{
					// Same reflective lookup as the two passes above.
					AutoID ai = (AutoID) f.get( AppEngConfiguration.class );
					ai.conirmOwnership( this );
				}
				catch (IllegalArgumentException e)
				{
					// As above, a failure is printed and the remaining fields are still visited.
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}

/*
 * Builds every block and item of the mod at startup, stores the resulting stacks in the static
 * Blocks, Items and Materials API holders, and registers tile entities, their client renderers,
 * the storage biome and the storage world provider. Blocks are grouped into four multi-blocks and
 * items into two multi-items; sub-parts are created against their group one after another, and
 * each group is registered only after its sub-parts exist. Config switches decide which tunnel
 * types, tools and world pieces are made. initWorld has a load pass and a postInit pass, and
 * tunnel types for other mods' energy are added only in initTiles.
 */
package appeng.common;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.me.tiles.IColoredMETile;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngMultiItem;
import appeng.me.block.BlockCable;
import appeng.me.block.BlockChest;
import appeng.me.block.BlockColorlessCable;
import appeng.me.block.BlockColorlessCableCovered;
import appeng.me.block.BlockController;
import appeng.me.block.BlockCraftingMonitor;
import appeng.me.block.BlockCraftingTerminal;
import appeng.me.block.BlockDarkCable;
import appeng.me.block.BlockEnergyCell;
import appeng.me.block.BlockInputCableBasic;
import appeng.me.block.BlockInputCableFuzzy;
import appeng.me.block.BlockInputCablePrecision;
import appeng.me.block.BlockInterface;
import appeng.me.block.BlockOutputCableBasic;
import appeng.me.block.BlockOutputCableFuzzy;
import appeng.me.block.BlockOutputCablePrecision;
import appeng.me.block.BlockP2PTunnel;
import appeng.me.block.BlockPatternEncoder;
import appeng.me.block.BlockPowerRelay;
import appeng.me.block.BlockSpatialIOPort;
import appeng.me.block.BlockSpatialPylon;
import appeng.me.block.BlockStorageBus;
import appeng.me.block.BlockStorageBusFuzzy;
import appeng.me.block.BlockTerminal;
import appeng.me.block.BlockWireless;
import appeng.me.item.ItemCell16k;
import appeng.me.item.ItemCell1k;
import appeng.me.item.ItemCell4k;
import appeng.me.item.ItemCell64k;
import appeng.me.item.ItemCrystalKnife;
import appeng.me.item.ItemEncodedAssemblerPattern;
import appeng.me.item.ItemMassCannon;
import appeng.me.item.ItemMaterial;
import appeng.me.item.ItemMemoryCard;
import appeng.me.item.ItemQuartzWrench;
import appeng.me.item.ItemSpatialCell128;
import appeng.me.item.ItemSpatialCell16;
import appeng.me.item.ItemSpatialCell2;
import appeng.me.item.ItemWirelessTerminal;
import appeng.me.tile.TileCable;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileColorlessCable;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileDarkCable;
import appeng.me.tile.TileEnergyCell;
import appeng.me.tile.TileInputCable;
import appeng.me.tile.TileInterfaceBase;
import appeng.me.tile.TileOutputCable;
import appeng.me.tile.TileP2PEU;
import appeng.me.tile.TileP2PItems;
import appeng.me.tile.TileP2PLiquids;
import appeng.me.tile.TileP2PMJ;
import appeng.me.tile.TileP2PRedstone;
import appeng.me.tile.TileP2PTunnel;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TilePowerRelay;
import appeng.me.tile.TileSpatialIOPort;
import appeng.me.tile.TileSpatialPylon;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileTerminal;
import appeng.me.tile.TileWireless;
import appeng.render.RenderBlinks;
import appeng.render.RenderCableBase;
import appeng.render.RenderPhantom;
import appeng.tech1.block.BlockPhantom;
import appeng.tech1.block.BlockQuartz;
import appeng.tech1.block.BlockQuartzChiseled;
import appeng.tech1.block.BlockQuartzGlass;
import appeng.tech1.block.BlockQuartzLamp;
import appeng.tech1.block.BlockQuartzOre;
import appeng.tech1.block.BlockQuartzPillar;
import appeng.tech1.tile.TilePhantom;
import appeng.util.Platform;
import appeng.world.BiomeGenStorage;
import appeng.world.BlockMatrixFrame;
import appeng.world.StorageWorldProvider;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeDirection;

/**
 * Creates the blocks, items, tiles and the storage world, and publishes their stacks in the API.
 * Sub-blocks and sub-items take their metadata in creation order, so that order is saved in worlds.
 */
public class AppEngRegistration
{

	/**
	 * Kept so the world group can be reached after registration; it holds the quartz blocks, the
	 * phantom and the matrix frame.
	 */
	public AppEngMultiBlock blockWorld;

	/**
	 * Indexed by colour number, the same index used for Blocks.blkCable_Colored.
	 */
	public BlockCable[] blkCable_Colored;
	public BlockQuartzGlass blkQuartzGlass;
	public BlockQuartzLamp blkQuartzLamp;
	/**
	 * Three pillar blocks, one per axis direction; only the up-down one is published, as
	 * Blocks.blkQuartzPiller.
	 */
	public BlockQuartzPillar blkQuartzBlockPillarUD;
	public BlockQuartzPillar blkQuartzBlockPillarNS;
	public BlockQuartzPillar blkQuartzBlockPillarEW;

	/**
	 * No tiny TNT is made, so its recipe is skipped.
	 */
	public Block blkTinyTNT;

	/**
	 * Filled by registerItems; AppEngApi returns this field as the memory card handler.
	 */
	public ItemMemoryCard itemMemoryCard;
	public ItemCrystalKnife itemCrystalKnife;
	/**
	 * Stays null when the mass cannon is disabled in the config.
	 */
	public ItemMassCannon itemMassCannon;

	/**
	 * Stays null unless spatial storage is enabled and initWorld has run its load pass.
	 */
	public BiomeGenStorage storageBiome;

	/**
	 * The switches used here are read from static AppEngConfiguration fields.
	 */
	public void registerBlocks(AppEngConfiguration config)
	{
		// Each sub-block below is built against blockMulti and its stack is published right away;
		// by the creation-order rule, inserting a new one between existing lines would move the
		// metadata of all that follow.
		AppEngMultiBlock blockMulti = new AppEngMultiBlock( AppEngConfiguration.blockMulti );
		Blocks.blkController = new BlockController( blockMulti ).getItemStack();
		Blocks.blkColorlessCable = new BlockColorlessCable( blockMulti ).getItemStack();
		Blocks.blkDarkCable = new BlockDarkCable( blockMulti ).getItemStack();
		Blocks.blkChest = new BlockChest( blockMulti ).getItemStack();
		Blocks.blkEnergyCell = new BlockEnergyCell( blockMulti ).getItemStack();
		// Enable flags are passed to the sub-block instead of skipping its construction, so a
		// disabled bus still takes its place in the order.
		Blocks.blkInputCableBasic = new BlockInputCableBasic( blockMulti, AppEngConfiguration.enableImportBus ).getItemStack();
		Blocks.blkInputCableFuzzy = new BlockInputCableFuzzy( blockMulti, AppEngConfiguration.enableImportBus ).getItemStack();
		Blocks.blkInputCablePrecision = new BlockInputCablePrecision( blockMulti, AppEngConfiguration.enableImportBus ).getItemStack();
		Blocks.blkOutputCableBasic = new BlockOutputCableBasic( blockMulti, AppEngConfiguration.enableExportBus ).getItemStack();
		Blocks.blkOutputCableFuzzy = new BlockOutputCableFuzzy( blockMulti, AppEngConfiguration.enableExportBus ).getItemStack();
		Blocks.blkOutputCablePrecision = new BlockOutputCablePrecision( blockMulti, AppEngConfiguration.enableExportBus ).getItemStack();
		Blocks.blkStorageBus = new BlockStorageBus( blockMulti, AppEngConfiguration.enableStorageBus ).getItemStack();
		Blocks.blkStorageBusFuzzy = new BlockStorageBusFuzzy( blockMulti, AppEngConfiguration.enableStorageBus ).getItemStack();
		Blocks.blkInterface = new BlockInterface( blockMulti ).getItemStack();
		Blocks.blkPatternEncoder = new BlockPatternEncoder( blockMulti, AppEngConfiguration.enableCrafting ).getItemStack();
		Blocks.blkPowerRelay = new BlockPowerRelay( blockMulti ).getItemStack();

		// One cable per colour, in the order of the colour names.
		AppEngMultiBlock blockMulti2 = new AppEngMultiBlock( AppEngConfiguration.blockMulti2 );
		// Sized by IColoredMETile.Colors, and x is both the colour number and the creation order:
		// x = 3 makes the cable for the fourth colour name and stores its stack at
		// Blocks.blkCable_Colored[3].
		blkCable_Colored = new BlockCable[IColoredMETile.Colors.length];
		Blocks.blkCable_Colored = new ItemStack[blkCable_Colored.length];
		for (int x = 0; x < blkCable_Colored.length; x++)
		{
			blkCable_Colored[x] = new BlockCable( blockMulti2, x );
			Blocks.blkCable_Colored[x] = blkCable_Colored[x].getItemStack();
		}

		AppEngMultiBlock blockMulti3 = new AppEngMultiBlock( AppEngConfiguration.blockMulti3 );
		Blocks.blkColorlessCableCovered = new BlockColorlessCableCovered( blockMulti3 ).getItemStack();
		Blocks.blkP2PTunnel = new BlockP2PTunnel( blockMulti3, AppEngConfiguration.enableP2PTunnel ).getItemStack();
		// Each enabled switch maps a vanilla stack to a tunnel tile class through
		// TileP2PTunnel.addType; a disabled switch leaves that type out, while the tunnel block
		// itself is still made.
		if ( AppEngConfiguration.enableP2PTunnelItems )
			TileP2PTunnel.addType( new ItemStack( Block.field_72077_au ), TileP2PItems.class );
		if ( AppEngConfiguration.enableP2PTunnelRedstone )
			TileP2PTunnel.addType( new ItemStack( Item.field_77767_aC ), TileP2PRedstone.class );
		if ( AppEngConfiguration.enableP2PTunnelLiquids )
			TileP2PTunnel.addType( new ItemStack( Item.field_77788_aw ), TileP2PLiquids.class );
		Blocks.blkCraftingMonitor = new BlockCraftingMonitor( blockMulti3, AppEngConfiguration.enableCrafting ).getItemStack();
		// The plain terminal is always passed true, unlike the other switchable blocks.
		Blocks.blkTerminal = new BlockTerminal( blockMulti3, true ).getItemStack();
		Blocks.blkCraftingTerminal = new BlockCraftingTerminal( blockMulti3, AppEngConfiguration.enableCraftingTerm ).getItemStack();
		Blocks.blkWireless = new BlockWireless( blockMulti3, AppEngConfiguration.enableWirelessAccess ).getItemStack();
		Blocks.blkSpatialIOPort = new BlockSpatialIOPort( blockMulti3, AppEngConfiguration.enableSpatial ).getItemStack();
		Blocks.blkSpatialPylon = new BlockSpatialPylon( blockMulti3, AppEngConfiguration.enableSpatial ).getItemStack();

		// Kept in a field, unlike the other three groups, which are local to this method.
		blockWorld = new AppEngMultiBlock( AppEngConfiguration.blockWorld );
		Blocks.blkQuartzOre = new BlockQuartzOre( blockWorld ).getItemStack();
		Blocks.blkQuartz = new BlockQuartz( blockWorld ).getItemStack();
		blkQuartzGlass = new BlockQuartzGlass( blockWorld );
		Blocks.blkQuartzGlass = blkQuartzGlass.getItemStack();
		blkQuartzLamp = new BlockQuartzLamp( blockWorld );
		Blocks.blkQuartzLamp = blkQuartzLamp.getItemStack();
		// All three pillars are created, in this order, so each takes its own place in the world
		// group.
		blkQuartzBlockPillarUD = new BlockQuartzPillar( blockWorld, ForgeDirection.UP );
		blkQuartzBlockPillarNS = new BlockQuartzPillar( blockWorld, ForgeDirection.NORTH );
		blkQuartzBlockPillarEW = new BlockQuartzPillar( blockWorld, ForgeDirection.EAST );
		Blocks.blkQuartzPiller = blkQuartzBlockPillarUD.getItemStack();
		Blocks.blkQuartzChiseled = new BlockQuartzChiseled( blockWorld ).getItemStack();
		Blocks.blkPhantom = new BlockPhantom( blockWorld ).getItemStack();
		// Made only for its place in the world group; no stack or reference is kept, and the
		// spatial switch is passed like the other switches.
		new BlockMatrixFrame( blockWorld, AppEngConfiguration.enableSpatial );

		// Runs after every sub-block above has been constructed, registering each multi-block in
		// AppEngMultiBlock.multiBLocks.
		for (AppEngMultiBlock mb : AppEngMultiBlock.multiBLocks)
			mb.registerBlock();
	}

	public void registerItems(AppEngConfiguration config)
	{
		// Cells, patterns and cards do not stack.
		AppEngMultiItem itemMulti = new AppEngMultiItem( AppEngConfiguration.itemMulti );
		itemMulti.func_77625_d( 1 );
		Items.itemCell1k = new ItemCell1k( itemMulti ).getItemStack();
		Items.itemCell4k = new ItemCell4k( itemMulti ).getItemStack();
		Items.itemCell16k = new ItemCell16k( itemMulti ).getItemStack();
		Items.itemCell64k = new ItemCell64k( itemMulti ).getItemStack();
		Items.itemSpatialCell2 = new ItemSpatialCell2( itemMulti ).getItemStack();
		Items.itemSpatialCell16 = new ItemSpatialCell16( itemMulti ).getItemStack();
		Items.itemSpatialCell128 = new ItemSpatialCell128( itemMulti ).getItemStack();
		Items.itemEncodedAsemblerPattern = new ItemEncodedAssemblerPattern( itemMulti ).getItemStack();
		// Also kept in a field because AppEngApi hands it out as the memory card handler.
		itemMemoryCard = new ItemMemoryCard( itemMulti );
		Items.itemMemoryCard = itemMemoryCard.getItemStack();
		// Registered under a fixed name only after all of its sub-items have been created.
		GameRegistry.registerItem( itemMulti, "AppEng.ItemMulti" );

		// Thirty materials are made here, the same count as the icons in
		// AppEngTextureRegistry.Items.Materials.
		AppEngMultiItem itemMaterial = new AppEngMultiItem( AppEngConfiguration.itemMaterial );
		Materials.matQuartz = new ItemMaterial( itemMaterial, "Quartz" ).getItemStack();
		Materials.matQuartzDust = new ItemMaterial( itemMaterial, "QuartzDust" ).getItemStack();
		Materials.matQuartzDustNether = new ItemMaterial( itemMaterial, "QuartzDustNether" ).getItemStack();
		Materials.matFluxCrystal = new ItemMaterial( itemMaterial, "FluxCrystal" ).getItemStack();
		Materials.matFluxDust = new ItemMaterial( itemMaterial, "FluxDust" ).getItemStack();
		Materials.matFluxPearl = new ItemMaterial( itemMaterial, "FluxPearl" ).getItemStack();
		Materials.matEnderPearlDust = new ItemMaterial( itemMaterial, "EnderPearlDust" ).getItemStack();
		Materials.matFlour = new ItemMaterial( itemMaterial, "Flour" ).getItemStack();
		Materials.matGoldDust = new ItemMaterial( itemMaterial, "GoldDust" ).getItemStack();
		Materials.matIronDust = new ItemMaterial( itemMaterial, "IronDust" ).getItemStack();
		Materials.matIronNugget = new ItemMaterial( itemMaterial, "IronNugget" ).getItemStack();
		Materials.matSilicon = new ItemMaterial( itemMaterial, "Silicon" ).getItemStack();
		Materials.matProcessorBasicUncooked = new ItemMaterial( itemMaterial, "ProcessorBasicUncooked" ).getItemStack();
		Materials.matProcessorBasic = new ItemMaterial( itemMaterial, "ProcessorBasic" ).getItemStack();
		Materials.matProcessorAdvancedUncooked = new ItemMaterial( itemMaterial, "ProcessorAdvancedUncooked" ).getItemStack();
		Materials.matProcessorAdvanced = new ItemMaterial( itemMaterial, "ProcessorAdvanced" ).getItemStack();
		Materials.matConversionMatrix = new ItemMaterial( itemMaterial, "ConversionMatrix" ).getItemStack();
		Materials.matStorageCellHouseing = new ItemMaterial( itemMaterial, "StorageCellHousing" ).getItemStack();
		Materials.matStorageCell = new ItemMaterial( itemMaterial, "StorageCell" ).getItemStack();
		Materials.matStorageSegment = new ItemMaterial( itemMaterial, "StorageSegment" ).getItemStack();
		Materials.matStorageBlock = new ItemMaterial( itemMaterial, "StorageBlock" ).getItemStack();
		Materials.matStorageCluster = new ItemMaterial( itemMaterial, "StorageCluster" ).getItemStack();
		Materials.matSpatialStorageCell = new ItemMaterial( itemMaterial, "SpatialStorageCell" ).getItemStack();
		Materials.matSpatialStorageBlock = new ItemMaterial( itemMaterial, "SpatialStorageBlock" ).getItemStack();
		Materials.matSpatialStorageCluster = new ItemMaterial( itemMaterial, "SpatialStorageCluster" ).getItemStack();
		Materials.matBlankPattern = new ItemMaterial( itemMaterial, "BlankPattern" ).getItemStack();
		Materials.matWireless = new ItemMaterial( itemMaterial, "Wireless" ).getItemStack();
		Materials.matWirelessBooster = new ItemMaterial( itemMaterial, "WirelessBooster" ).getItemStack();
		Materials.matCrank = new ItemMaterial( itemMaterial, "Crank" ).getItemStack();
		Materials.matWoodenGear = new ItemMaterial( itemMaterial, "WoodenGear" ).getItemStack();
		GameRegistry.registerItem( itemMaterial, "AppEng.ItemMaterial" );

		// Tools are separate single items, each built from its own configured id, wrapped in a
		// stack and registered under an AppEng. name.
		itemCrystalKnife = new ItemCrystalKnife( AppEngConfiguration.toolQuartzKnife );
		Items.toolQuartzKnife = new ItemStack( itemCrystalKnife );
		GameRegistry.registerItem( itemCrystalKnife, "AppEng.CrystalKnife" );

		ItemQuartzWrench itemQuartzWrench = new ItemQuartzWrench( AppEngConfiguration.toolQuartzWrench );
		Items.toolQuartzWrench = new ItemStack( itemQuartzWrench );
		GameRegistry.registerItem( itemQuartzWrench, "AppEng.QuartzWrench" );

		// When disabled, neither the item nor Items.toolMassCannon is set here and nothing is
		// registered.
		if ( AppEngConfiguration.enableMassCannon )
		{
			itemMassCannon = new ItemMassCannon( AppEngConfiguration.toolMassCannon );
			Items.toolMassCannon = new ItemStack( itemMassCannon );
			GameRegistry.registerItem( itemMassCannon, "AppEng.MassCannon" );
		}

		// Follows the same switch as the wireless access block and is built from the chargeable
		// item id.
		if ( AppEngConfiguration.enableWirelessAccess )
		{
			ItemWirelessTerminal itemWirelessTerminal = new ItemWirelessTerminal( AppEngConfiguration.itemMultiChargeable );
			Items.toolWirelessTerminal = new ItemStack( itemWirelessTerminal );
			GameRegistry.registerItem( itemWirelessTerminal, "AppEng.WirelessTerminal" );
		}
	}

	/**
	 * At load the storage biome and world type are made, free ids taken where the config has none;
	 * after the other mods are in (postInit), every id is settled and the config is written.
	 */
	public void initWorld(AppEngConfiguration config, boolean postInit)
	{
		// The postInit pass only confirms ids and returns, whatever the spatial switch says.
		if ( postInit )
		{
			config.confirmItemAndBLockIDs();
			return;
		}

		// With spatial storage off, no biome or provider is set up and both configured ids stay as
		// read.
		if ( !AppEngConfiguration.enableSpatial )
			return;

		// With no configured biome id, the search starts at the last index of the biome array and
		// walks down to the first empty slot: with 256 slots and 255 and 254 taken, the id becomes
		// 253. The found id is written into config.storageBiomeID.
		if ( config.storageBiomeID == -1 )
			for (config.storageBiomeID = BiomeGenBase.field_76773_a.length - 1; BiomeGenBase.field_76773_a[config.storageBiomeID] != null; config.storageBiomeID--)
				;
		storageBiome = new BiomeGenStorage( config.storageBiomeID );

		// With no configured provider id, ids from 2 upward are tried until registerProviderType
		// accepts one, so if 2 and 3 are refused the id becomes 4; a configured id is registered
		// directly.
		if ( config.storageProviderID == -1 )
			for (config.storageProviderID = 2; !DimensionManager.registerProviderType( config.storageProviderID, StorageWorldProvider.class, false ); config.storageProviderID++)
				;
		else
			DimensionManager.registerProviderType( config.storageProviderID, StorageWorldProvider.class, false );
	}

	public void initTiles()
	{
		// Each class is registered as "AppEng." plus its simple class name, so renaming one of
		// these classes changes the name saved with its tiles.
		Class[] tiles = { TileController.class, TileCable.class, TileColorlessCable.class, TileDarkCable.class, TileChest.class, TileEnergyCell.class, TileInputCable.class,
				TileOutputCable.class, TileStorageBus.class, TileInterfaceBase.class, TilePatternEncoder.class, TilePowerRelay.class, TileP2PTunnel.class, TileP2PItems.class, TileP2PRedstone.class, TileP2PLiquids.class, TileCraftingMonitor.class,
				TileTerminal.class, TileCraftingTerminal.class, TileWireless.class, TileSpatialIOPort.class, TileSpatialPylon.class, TilePhantom.class };

		for (Class tile : tiles)
			GameRegistry.registerTileEntity( tile, "AppEng." + tile.getSimpleName() );

		// The energy tunnels exist only with their mod, so they are added here, after the integrations.
		if ( AppEngConfiguration.enableP2PTunnelEU && AppEng.getInstance().IC2Proxy != null )
		{
			// Each energy tunnel needs both its config switch and a non-null proxy for the other
			// mod; the proxy supplies the stack that selects the tunnel type.
			GameRegistry.registerTileEntity( TileP2PEU.class, "AppEng.TileP2PEU" );
			TileP2PTunnel.addType( AppEng.getInstance().IC2Proxy.getCable(), TileP2PEU.class );
		}
		if ( AppEngConfiguration.enableP2PTunnelMJ && AppEng.getInstance().BCProxy != null )
		{
			GameRegistry.registerTileEntity( TileP2PMJ.class, "AppEng.TileP2PMJ" );
			TileP2PTunnel.addType( AppEng.getInstance().BCProxy.getPowerPipe(), TileP2PMJ.class );
		}

		// Renderers are bound only on the client side.
		if ( Platform.isClient() )
		{
			// Cables and buses flash along the network; chests show their cell lights.
			RenderCableBase cables = new RenderCableBase();
			// One renderer instance is shared by all seven cable and bus tile classes.
			for (Class tile : new Class[] { TileCable.class, TileColorlessCable.class, TileDarkCable.class, TileInputCable.class, TileOutputCable.class, TileStorageBus.class, TileP2PTunnel.class })
				ClientRegistry.bindTileEntitySpecialRenderer( tile, cables );
			ClientRegistry.bindTileEntitySpecialRenderer( TileChest.class, new RenderBlinks() );
			ClientRegistry.bindTileEntitySpecialRenderer( TilePhantom.class, new RenderPhantom() );
		}
	}

}

/*
 * Bootstraps the mod through the FML lifecycle. The constructor stores the singleton, then preInit
 * loads configuration, the API object and localizations. load registers blocks, handlers, tick and
 * event listeners, the sided proxy and items. IMC messages feed the movable, cell,
 * transition-plane and grinder registries, and postInit finishes registries, recipes and optional
 * integrations. The instance is also the world generator, spawning quartz ore clusters per chunk,
 * and it shares configuration, proxies and API state through public fields read by the rest of the
 * mod.
 */
package appeng.common;

import appeng.api.Blocks;
import appeng.api.IAppEngApi;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.common.grid.MEGridEvents;
import appeng.common.network.AppEngClientPacketHandler;
import appeng.common.network.AppEngConnectionHandler;
import appeng.common.network.AppEngServerPacketHandler;
import appeng.common.registries.entries.AppEngHandler;
import appeng.common.registries.entries.BasicCellHandler;
import appeng.common.registries.entries.BasicTerminalHandler;
import appeng.common.registries.entries.CreativeCellHandler;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IAEMod;
import appeng.me.cache.P2PCache;
import appeng.me.cache.SpatialPylonCache;
import appeng.me.tile.TileTransitionPlane;
import appeng.proxy.IProxyBC;
import appeng.proxy.IProxyBS;
import appeng.proxy.IProxyFactorization;
import appeng.proxy.IProxyForestry;
import appeng.proxy.IProxyGregTech;
import appeng.proxy.IProxyIC2;
import appeng.proxy.IProxyLP;
import appeng.proxy.IProxyMFR;
import appeng.proxy.IProxyMekanism;
import appeng.proxy.IProxyTE;
import appeng.proxy.IProxyUE;
import appeng.proxy.ProxyBC;
import appeng.proxy.ProxyBS;
import appeng.proxy.ProxyFactorization;
import appeng.proxy.ProxyForestry;
import appeng.proxy.ProxyGregTech;
import appeng.proxy.ProxyIC2;
import appeng.proxy.ProxyLP;
import appeng.proxy.ProxyMFR;
import appeng.proxy.ProxyMekanism;
import appeng.proxy.ProxyTE;
import appeng.proxy.ProxyUE;
import appeng.proxy.helpers.BCPipeHandler;
import appeng.proxy.helpers.BSCrateHandler;
import appeng.proxy.helpers.FacadeProxyNull;
import appeng.proxy.helpers.FactorizationHandler;
import appeng.proxy.helpers.GregTechHandler;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.MFRDSUHandler;
import appeng.recipes.AERecipes;
import appeng.recipes.AETrading;
import appeng.recipes.OreDictionaryHandler;
import appeng.render.AppEngBlockRenderer;
import appeng.render.MERenderEvents;
import appeng.sided.AEGenericTick;
import appeng.sided.ClientSide;
import appeng.sided.IAESidedProxy;
import appeng.sided.ServerSide;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.primitives.Ints;
import com.xcompwiz.mystcraft.api.MystAPI;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLInterModComms;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.common.registry.VillagerRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.logging.Level;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Main mod class, created once by FML; the AE channel is bound to separate client and server
 * packet handlers, and both sides must have the mod installed.
 */
@Mod(modid = "AppliedEnergistics", name = "Applied Energistics", version = "rv14.finale3", dependencies = AppEng.dependencies)
@NetworkMod(
		clientSideRequired = true, serverSideRequired = true, clientPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "AE" }, packetHandler = AppEngClientPacketHandler.class), serverPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "AE" }, packetHandler = AppEngServerPacketHandler.class))
public class AppEng implements IWorldGenerator, IAEMod
{

	// Makes FML load this mod only after the core mod and a minimum Forge build, so their classes
	// exist before preInit runs.
	public static final String dependencies = "required-after:AppliedEnergistics-Core;required-after:Forge@[9.10.1.870,)";

	public boolean buildCraftMode = false;

	// Set by the constructor, so it is null only before FML instantiates the mod.
	private static AppEng myInstance = null;

	/**
	 * @return null until the mod instance is constructed, otherwise the instance of appeng
	 */
	public static AppEng getInstance()
	{
		// Static accessor used by code that has no reference to the mod object.
		return myInstance;
	}

	/**
	 * @return the appEngApi instance.
	 */
	public static IAppEngApi getApiInstance()
	{
		// Throws NullPointerException if called before construction and returns null before
		// preInit creates the API object.
		return getInstance().ApiInstance;
	}

	// Always the null-object facade implementation; it is final and never replaced here.
	public final IFacadeProxy nFacadeProxy = new FacadeProxyNull();

	/* Global Configuration */
	public AppEngConfiguration config;

	// Seeded in preInit and read or replaced only through the synchronized accessors below, so
	// threads share it under the instance lock.
	public String currentVersion;
	// Version-check thread, started only when the checker is enabled in configuration; otherwise
	// it stays null.
	public Thread vc;

	// Grid event hub, created in load and registered both as a server tick handler and on the
	// Forge event bus.
	public MEGridEvents GridManager;
	public OreDictionaryHandler oreDictionary;

	/**
	 * Mod Proxies
	 */

	public IProxyIC2 IC2Proxy;
	public IProxyTE TEProxy;
	public IProxyBC BCProxy;
	public IProxyLP LPProxy;
	public IProxyFactorization FactorizationProxy;
	public IProxyGregTech GregTechProxy;
	public IProxyMFR MFRProxy;
	public IProxyUE UEProxy;
	public IProxyBS BSProxy;
	public IProxyForestry ForestryProxy;
	public IProxyMekanism MekanismProxy;

	/* Content Subsystems */
	public AppEngRegistration registration;

	/* API Subsystem */
	public AERecipes ReceipDefinitions;

	// Created in preInit; every later phase and IMC handling reaches it directly or through
	// getApiInstance.
	private AppEngApi ApiInstance;

	// Publishes this instance for getInstance as soon as FML constructs the mod.
	public AppEng() {
		myInstance = this;
	}

	// Writes to the FML log with an [AppEng] prefix, but only when logging is enabled in
	// configuration; otherwise the message is dropped.
	public static void log(String msg)
	{

		if ( AppEngConfiguration.allowLogging )
		{
			FMLLog.info( "[AppEng] " + msg );
		}
	}

	@Mod.EventHandler
	@Override
	public void preInit(FMLPreInitializationEvent event)
	{
		// Configuration must load first, because the static flags read below and in later phases
		// come from it.
		config = new AppEngConfiguration( event.getSuggestedConfigurationFile() );
		currentVersion = "rv14.finale3";
		// The API object must exist before Util is finalized and before load registers handlers
		// through getApiInstance.
		ApiInstance = new AppEngApi();

		// finalize Util.
		Util.getAppEngApi();

		if ( AppEngConfiguration.enableVersionChecker )
		{
			// Passes the last-loaded value from configuration to the checker, which runs on its
			// own thread so startup does not wait for it.
			vc = new Thread( new VersionChecker( config.lastLoaded ) );
			vc.start();
		}

		try
		{
			// Reads one language code per line from the bundled list and loads the matching
			// properties file for each.
			InputStream inputStream = AppEng.class.getResourceAsStream( "/assets/appeng/lang/lang.list" );
			BufferedReader reader = new BufferedReader( new InputStreamReader( inputStream ) );
			while (reader.ready())
			{
				String lang = reader.readLine();
				LanguageRegistry.instance().loadLocalization( "/assets/appeng/lang/" + lang + ".properties", lang, false );
			}
			reader.close();
		}
		catch (Exception e)
		{
			// Any failure, such as a missing list resource yielding a null stream, falls back to
			// loading en_US; languages loaded before the failure stay registered.
			String lang = "en_US";
			LanguageRegistry.instance().loadLocalization( "/assets/appeng/lang/" + lang + ".properties", lang, false );
		}
	}

	@Mod.EventHandler
	@Override
	public void load(FMLInitializationEvent event)
	{
		// Registration begins in load, so registration is null during preInit.
		registration = new AppEngRegistration();

		// Blocks register before items and before the ore dictionary and world generator refer to
		// them.
		registration.registerBlocks( config );

		// Start of the timed section; its duration is added to totalStartTime, which postInit
		// reports.
		long StartTime = System.currentTimeMillis();

		NetworkRegistry.instance().registerGuiHandler( this, AppEngGuiHandler.GUI_Handler );
		RenderingRegistry.registerBlockHandler( new AppEngBlockRenderer() );

		MinecraftForge.EVENT_BUS.register( getApiInstance().getLocateableRegistry() );

		getApiInstance().getWirelessRegistry().registerWirelessHandler( new BasicTerminalHandler() );

		// One AEGenericTick instance serves as both a server tick handler and a Forge event
		// listener.
		AEGenericTick_server = new AEGenericTick();
		TickRegistry.registerTickHandler( AEGenericTick_server, Side.SERVER );
		MinecraftForge.EVENT_BUS.register( AEGenericTick_server );

		oreDictionary = new OreDictionaryHandler();
		MinecraftForge.EVENT_BUS.register( oreDictionary );

		GridManager = new MEGridEvents();
		TickRegistry.registerTickHandler( GridManager, Side.SERVER );
		MinecraftForge.EVENT_BUS.register( GridManager );

		// The client branch adds render ticks and a client-side generic tick; a dedicated server
		// skips all of it.
		if ( Platform.isClient() )
		{
			MERenderEvents renderEvents = new MERenderEvents();
			TickRegistry.registerTickHandler( renderEvents, Side.CLIENT );

			AEGenericTick_client = new AEGenericTick();
			TickRegistry.registerTickHandler( AEGenericTick_client, Side.CLIENT );
			MinecraftForge.EVENT_BUS.register( AEGenericTick_client );

			MinecraftForge.EVENT_BUS.register( renderEvents );

			SideProxy = new ClientSide();
		}
		else
		{
			SideProxy = new ServerSide();
		}

		// Must follow the branch above, which assigns SideProxy; calling it earlier would throw
		// NullPointerException.
		SideProxy.initSided();
		// Items register after the sided proxy is initialized.
		registration.registerItems( config );

		NetworkRegistry.instance().registerConnectionHandler( new AppEngConnectionHandler() );

		// Makes FML call generate for each new chunk.
		GameRegistry.registerWorldGenerator( this );

		// First world setup pass (false); postInit runs the second pass with true.
		registration.initWorld( config, false );

		/**
		 * ore Dictionary.
		 */
		OreDictionary.registerOre( "oreCertusQuartz", Blocks.blkQuartzOre );
		// Exposes the mod's materials under shared ore dictionary names so other recipes can
		// accept them.
		OreDictionary.registerOre( "crystalCertusQuartz", Materials.matQuartz );
		OreDictionary.registerOre( "dustCertusQuartz", Materials.matQuartzDust );
		OreDictionary.registerOre( "dustNetherQuartz", Materials.matQuartzDustNether );
		OreDictionary.registerOre( "dustEnderPearl", Materials.matEnderPearlDust );
		OreDictionary.registerOre( "dustGold", Materials.matGoldDust );
		OreDictionary.registerOre( "dustIron", Materials.matIronDust );
		OreDictionary.registerOre( "dustWheat", Materials.matFlour );

		// Configured entries are written with a colon and sent to this mod's own IMC queue; the
		// colon becomes a comma so processIMC's splitter reads them as id,meta.
		for (int x = 0; x < AppEngConfiguration.blackListTransition.length; x++)
		{
			FMLInterModComms.sendMessage( "AppliedEnergistics", "blacklist-transitionplane", AppEngConfiguration.blackListTransition[x].replace( ':', ',' ) );
		}

		// Always blacklists this one block id from the transition plane, whatever the
		// configuration says.
		FMLInterModComms.sendMessage( "AppliedEnergistics", "blacklist-transitionplane", Block.field_71986_z.field_71990_ca + "" );

		/**
		 * pick your poison...
		 */
		if ( AppEngConfiguration.enableVillagerTrading )
		{
			// Villager trades are added only when enabled; 3 is the profession id passed to the
			// registry.
			VillagerRegistry.instance().registerVillageTradeHandler( 3, new AETrading() );
		}

		/**
		 * Initialization complete
		 */
		totalStartTime += System.currentTimeMillis() - StartTime;
	}

	// Handles IMC messages; each value is split on commas with whitespace trimmed, and the key
	// selects the registry it updates.
	@Override
	@Mod.EventHandler
	public void processIMC(FMLInterModComms.IMCEvent event)
	{
		// For example "12, 3" splits into the two fields "12" and "3".
		Splitter mySplitter = Splitter.on( "," ).trimResults();

		for (FMLInterModComms.IMCMessage message : event.getMessages())
		{
			String[] array = Iterables.toArray( mySplitter.split( message.getStringValue() ), String.class );

			// Both spellings of the key are accepted, and the single field must be a fully
			// qualified TileEntity class name.
			if ( message.key.equals( "moveabletile" ) || message.key.equals( "movabletile" ) )
			{
				if ( array.length == 1 )
				{
					try
					{
						// Any failure loading or registering the class is logged, and the loop
						// goes on to the next message.
						Class<? extends TileEntity> tileClass = (Class<? extends TileEntity>) Class.forName( array[0] );
						getApiInstance().getMovableRegistry().whiteListTileEntity( tileClass );
					}
					catch (Throwable t)
					{
						FMLLog.severe( "[AppEng] Unable to whitelist tile entity, error follows." );
						t.printStackTrace();
					}

				}
				else
				{
					FMLLog.severe( "[AppEng] invalid argument for ICM movabletile" );
				}
			}
			else if ( message.key.equals( "blacklist-cell" ) )
			{
				// Expects one or two fields; a missing meta becomes the ore dictionary wildcard
				// rather than a list of metas.
				if ( array.length == 0 || array.length > 2 )
				{
					FMLLog.warning( "[AppEng] IMC failed - blacklist-cell itemid[,meta]" );
				}
				else
				{
					Integer inId = Ints.tryParse( array[0] );
					// For example "301" blacklists id 301 with wildcard meta, while "301,x" fails
					// parsing and logs a warning.
					Integer inMeta = array.length > 1 ? Ints.tryParse( array[1] ) : Integer.valueOf( OreDictionary.WILDCARD_VALUE );

					if ( inId == null || inMeta == null )
					{
						FMLLog.warning( "[AppEng] IMC failed - blacklist-cell itemid[,meta]" );
					}
					else if ( inMeta == null )
					{
						for (inMeta = 0; inMeta < 16; inMeta++)
							Util.addBasicBlackList( inId, inMeta );
					}
					else
						Util.addBasicBlackList( inId, inMeta );
				}
			}
			else if ( message.key.equals( "blacklist-transitionplane" ) )
			{
				// Expects one or two fields, as itemid[,meta].
				if ( array.length == 0 || array.length > 2 )
				{
					FMLLog.warning( "[AppEng] IMC failed - blacklist-transitionplane expects items[,meta]" );
				}
				else
				{
					Integer inId = Ints.tryParse( array[0] );
					// With no meta field, inMeta stays null and the loop below blacklists metas 0
					// through 15; "12" gives 16 calls, "12,3" a single call.
					Integer inMeta = array.length > 1 ? Ints.tryParse( array[1] ) : null;

					if ( inId == null )
					{
						FMLLog.warning( "[AppEng] IMC failed - blacklist-transitionplane expects items[,meta]" );
					}
					else if ( inMeta == null )
					{
						for (inMeta = 0; inMeta < 16; inMeta++)
							TileTransitionPlane.blacklist( inId, inMeta );
					}
					else
						TileTransitionPlane.blacklist( inId, inMeta );
				}
			}
			else if ( message.key.equals( "add-grindable" ) )
			{
				// Needs exactly five integers: input id, input meta, output id, output meta and
				// effort, for example "4,0,13,0,8".
				if ( array.length != 5 )
				{
					FMLLog.warning( "[AppEng] IMC failed - add-grindable expects itemid,meta,itemid,meta,rotations" );
				}
				else
				{
					Integer inId = Ints.tryParse( array[0] );
					Integer inMeta = Ints.tryParse( array[1] );
					Integer outId = Ints.tryParse( array[2] );
					Integer outMeta = Ints.tryParse( array[3] );
					Integer effort = Ints.tryParse( array[4] );

					if ( inId == null || inMeta == null || outId == null || outMeta == null || effort == null )
					{
						FMLLog.warning( "[AppEng] IMC failed - add-grindable expects itemid,meta,itemid,meta,rotations" );
					}
					else
					{
						// Both stacks hold one item; the effort value passes straight to the
						// grinder recipe.
						ItemStack inStack = new ItemStack( inId, 1, inMeta );
						ItemStack outStack = new ItemStack( outId, 1, outMeta );
						ApiInstance.getGrinderRecipeManage().addRecipe( inStack, outStack, effort );
					}
				}
			}
			else
			{
				// Unknown keys are logged and ignored.
				FMLLog.warning( "[AppEng] IMC failed - " + message.key + " - is not a valid ICM for AE." );
			}
		}
	}

	// Runs after every mod's init, so the integration classes it probes are already loaded.
	@Mod.EventHandler
	@Override
	public void postInit(FMLPostInitializationEvent event)
	{
		long StartTime = System.currentTimeMillis();

		// Recipe definitions are built here, once blocks and items from load exist.
		ReceipDefinitions = new AERecipes();

		config.confirmOwnership();

		/**
		 * Finalize Storage Registry and Interfaces.
		 */
		Util.getExternalStorageRegistry().addExternalStorageInterface( new AppEngHandler() );

		/**
		 * Primary Grid Caches
		 */
		SpatialPylonCache.index = ApiInstance.getGridCacheRegistry().registerGridCache( SpatialPylonCache.class );
		// Registration returns an index that each cache class keeps in its static field for later
		// lookup.
		P2PCache.index = ApiInstance.getGridCacheRegistry().registerGridCache( P2PCache.class );

		/**
		 * Cell Handlers
		 */
		Util.getCellRegistry().addCellHandler( new BasicCellHandler() );
		// Basic and creative cell handlers are both added to the cell registry.
		Util.getCellRegistry().addCellHandler( new CreativeCellHandler() );

		// Both quartz materials are added to mineshaft corridor chests with min 1, max 4 and
		// weight 2.
		ItemStack isA = Materials.matQuartz.func_77946_l();
		ItemStack isB = Materials.matQuartzDust.func_77946_l();

		ChestGenHooks mineshaft = ChestGenHooks.getInfo( ChestGenHooks.MINESHAFT_CORRIDOR );
		mineshaft.addItem( new WeightedRandomChestContent( isA, 1, 4, 2 ) );
		mineshaft.addItem( new WeightedRandomChestContent( isB, 1, 4, 2 ) );

		/**
		 * Integrations.
		 */

		try
		{
			// Each integration sits in its own try block catching Throwable, so a missing
			// dependency disables only that one. The proxy field is assigned before follow-up
			// calls, so a later failure can leave it non-null while "Disabled" is logged.
			BCProxy = new ProxyBC();
			BCProxy.addFacade( Blocks.blkQuartz );

			Util.getExternalStorageRegistry().addExternalStorageInterface( new BCPipeHandler() );

			FMLLog.info( "[AppEng] BC Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] BC Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			LPProxy = new ProxyLP();
			FMLLog.info( "[AppEng] LP Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] LP Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			GregTechProxy = new ProxyGregTech();

			Util.getExternalStorageRegistry().addExternalStorageInterface( new GregTechHandler() );
			FMLLog.info( "[AppEng] GregTech Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] GregTech Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			FactorizationProxy = new ProxyFactorization();

			Util.getExternalStorageRegistry().addExternalStorageInterface( new FactorizationHandler() );
			FMLLog.info( "[AppEng] Factorization Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] Factorization Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			MFRProxy = new ProxyMFR();
			Util.getExternalStorageRegistry().addExternalStorageInterface( new MFRDSUHandler() );
			FMLLog.info( "[AppEng] Mine Factory Reloaded Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] Mine Factory Reloaded Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			BSProxy = new ProxyBS();
			Util.getExternalStorageRegistry().addExternalStorageInterface( new BSCrateHandler() );
			FMLLog.info( "[AppEng] Better Storage Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] Better Storage Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			UEProxy = new ProxyUE();
			FMLLog.info( "[AppEng] Universal Electricity Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] Universal Electricity Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			IC2Proxy = new ProxyIC2();
			IC2Proxy.addMaceratorRecipe( new ItemStack( Item.field_77685_T, 1 ), Materials.matFlour );
			IC2Proxy.addMaceratorRecipe( Blocks.blkQuartzOre, Materials.matQuartz );
			IC2Proxy.addMaceratorRecipe( Materials.matQuartz, Materials.matQuartzDust );
			IC2Proxy.addMaceratorRecipe( new ItemStack( Item.field_77730_bn, 1 ), Materials.matEnderPearlDust );
			IC2Proxy.addCompressorRecipe( Materials.matQuartzDust, Materials.matQuartz );

			// The nether quartz recipes are skipped when configuration disables them.
			if ( !AppEngConfiguration.disableNetherQuartzRecipes )
			{
				ItemStack dustRecipe = Materials.matQuartzDustNether.func_77946_l();
				dustRecipe.field_77994_a = 1;

				IC2Proxy.addMaceratorRecipe( new ItemStack( Item.field_94583_ca ), dustRecipe );
				IC2Proxy.addCompressorRecipe( dustRecipe, new ItemStack( Item.field_94583_ca ) );
			}

			FMLLog.info( "[AppEng] IC Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] IC Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			MekanismProxy = new ProxyMekanism();

			MekanismProxy.addMaceratorRecipe( new ItemStack( Item.field_77685_T, 1 ), Materials.matFlour );
			MekanismProxy.addMaceratorRecipe( Blocks.blkQuartzOre, Materials.matQuartz );
			MekanismProxy.addMaceratorRecipe( Materials.matQuartz, Materials.matQuartzDust );
			MekanismProxy.addMaceratorRecipe( new ItemStack( Item.field_77730_bn, 1 ), Materials.matEnderPearlDust );

			if ( !AppEngConfiguration.disableNetherQuartzRecipes )
			{
				MekanismProxy.addMaceratorRecipe( new ItemStack( Item.field_94583_ca ), Materials.matQuartzDustNether );
			}
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] Mekanism Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			ForestryProxy = new ProxyForestry();
			getApiInstance().getSpecialComparsonRegistry().addComparisonProvider( ForestryProxy.getGeneticsComparisonProvider() );
			FMLLog.info( "[AppEng] Forestry Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] Forestry Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			// Blacklists the mod's storage biome by biome id inside another mod's symbol list.
			MystAPI.symbol.blacklistIdentifier( "Biome" + registration.storageBiome.field_76756_M );
			FMLLog.info( "[AppEng] MystCraft Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] MystCraft Integration Disabled." );
			LogIntegration( t );
		}

		try
		{
			TEProxy = new ProxyTE();
			// The first argument is the energy cost handed to the proxy, 80 for the first recipe
			// and 240 for the others.
			TEProxy.addPulverizerRecipe( 80, new ItemStack( Item.field_77685_T, 1 ), Materials.matFlour );
			TEProxy.addPulverizerRecipe( 240, Blocks.blkQuartzOre, Materials.matQuartz, Materials.matQuartzDust );
			TEProxy.addPulverizerRecipe( 240, Materials.matQuartz, Materials.matQuartzDust );
			TEProxy.addPulverizerRecipe( 240, new ItemStack( Item.field_77730_bn, 1 ), Materials.matEnderPearlDust );

			ItemStack dustRecipe = Materials.matQuartzDustNether.func_77946_l();
			dustRecipe.field_77994_a = 1;

			if ( !AppEngConfiguration.disableNetherQuartzRecipes )
			{
				TEProxy.addPulverizerRecipe( 240, new ItemStack( Item.field_94583_ca ), dustRecipe );
			}

			FMLLog.info( "[AppEng] TE Integration Enabled." );
		}
		catch (Throwable t)
		{
			FMLLog.info( "[AppEng] TE Integration Disabled." );
			LogIntegration( t );
		}

		// For each multiblock, the first pass counts sub-blocks with tile entities and the second
		// fills an array of their metas. For example, tiles at metas 0, 2 and 5 give meta = {0, 2,
		// 5}.
		for (AppEngMultiBlock mb : AppEngMultiBlock.multiBLocks)
		{
			int blacklisted = 0;
			for (int x = 0; x < 16; x++)
			{
				AppEngSubBlock sb = mb.getSubBlock( x );
				if ( sb != null && sb.hasTileEntity() )
					blacklisted++;
			}

			int metaIndex = 0;
			int[] meta = new int[blacklisted];

			for (int x = 0; x < 16; x++)
			{
				AppEngSubBlock sb = mb.getSubBlock( x );
				if ( sb != null && sb.hasTileEntity() )
					meta[metaIndex++] = x;
			}

			try
			{
				// Registration with external grab APIs is attempted, and any failure is silently
				// ignored.
				portalgun.api.Api.addBlockIDToGrabList( mb.field_71990_ca, meta );
			}
			catch (Throwable t)
			{
			}

			try
			{
				gravigun.api.Api.addBlockIDToGrabList( mb.field_71990_ca, meta );
			}
			catch (Throwable t)
			{
			}
		}

		// Mass cannon ammo is set up only when that item is enabled.
		if ( AppEngConfiguration.enableMassCannon )
		{
			registration.itemMassCannon.initAmmo();
		}

		// Second world setup pass, followed by tile setup, both after every integration has been
		// probed.
		registration.initWorld( config, true );
		registration.initTiles();

		/**
		 * Initialization Complete.
		 */
		totalStartTime += System.currentTimeMillis() - StartTime;
		// Reports the combined time of load and postInit.
		log( "Startup Time: " + totalStartTime + "ms" );
	}

	// Accumulates milliseconds across load and postInit.
	long totalStartTime = 0;

	@Mod.ServerStopping
	public void serverStopping(FMLServerStoppingEvent event)
	{
		// Per-world settings are shut down when the server stops, pairing with init at server
		// start.
		AppEngWorldSettings.getInstance().shutdown();
	}

	@Mod.ServerStarting
	public void serverStarting(FMLServerStartingEvent event)
	{
		// Per-world settings are initialized each time a server starts.
		AppEngWorldSettings.getInstance().init();
	}

	/**
	 * Integrations.
	 */

	public void LogIntegration(Throwable t)
	{
		// Integration failure stack traces are logged only when logIntegration is enabled;
		// otherwise only the Enabled/Disabled line appears.
		if ( AppEngConfiguration.logIntegration )
		{
			FMLLog.getLogger().logp( Level.INFO, "Appeng", "PostInit", "Integration Failure", t );
		}
	}

	// World generation callback for each chunk; it uses the provided Random, so output follows the
	// world seed.
	@Override
	public void generate(Random r, int chunkX, int chunkZ, World w, IChunkProvider chunkGenerator, IChunkProvider chunkProvider)
	{

		// Vanilla utility.
		int sealevel = w.field_73011_w.func_76557_i() + 1;

		// sealevel scales all depths; ore spawns only if enabled and the ore block exists.
		if ( AppEngConfiguration.enableWorldGenQuartz && Blocks.blkQuartzOre != null )
		{
			// Integer arithmetic; with sealevel 64 this gives 15 * 64 / 64 = 15.
			double oreDepthMultiplier = 15 * sealevel / 64;
			// Gaussian cluster count with mean and variance equal to the multiplier, about 15 ±
			// 3.9 at sealevel 64; a zero or negative result spawns no clusters.
			int scale = (int) Math.round( r.nextGaussian() * Math.sqrt( oreDepthMultiplier ) + oreDepthMultiplier );

			// Only half the rounded count is used, for example 15 gives 7 clusters.
			for (int x = 0; x < scale / 2; x++)
			{
				// The X and Z offsets run from 0 to 21, so clusters can land up to 5 blocks into
				// the neighbouring chunks.
				int xPos = chunkX * 16 + r.nextInt( 22 );
				// At sealevel 64 this is nextInt(40) + nextInt(22) + 12, giving heights from 12 to
				// 72.
				int yPos = r.nextInt( 40 * sealevel / 64 ) + r.nextInt( 22 * sealevel / 64 ) + (12 * sealevel / 64);
				int zPos = chunkZ * 16 + r.nextInt( 22 );

				// Each cluster has 4 plus the configured extra ores and replaces only blocks with
				// the given target id.
				new WorldGenMinable( Blocks.blkQuartzOre.field_77993_c, Blocks.blkQuartzOre.func_77960_j(), 4 + AppEngConfiguration.additionalOresPerCluster, Block.field_71981_t.field_71990_ca )
						.func_76484_a( w, r, xPos, yPos, zPos );
			}
		}
	}

	// Synchronized so it sees writes made under the same lock by setCurrentVersion.
	public synchronized String getCurrentVersion()
	{
		return currentVersion;
	}

	// Synchronized counterpart of getCurrentVersion.
	public synchronized void setCurrentVersion( String currentVersion )
	{
		this.currentVersion = currentVersion;
	}

	// Accepts either an AEItemStack or an ItemStack; any other non-null type throws
	// ClassCastException, and null logs nothing.
	public static void craftingLog(final String NetworkID, Object o, final String string)
	{
		ItemStack req = null;
		if ( o instanceof AEItemStack )
		{
			req = ((AEItemStack) o).getSharedItemStack();
		}
		else
		{
			req = (ItemStack) o;
		}

		// Logs only when crafting logging is enabled and a stack was resolved, through log, which
		// also checks its own flag.
		if ( req != null && AppEngConfiguration.logCrafting )
		{
			log( NetworkID + ": " + req.func_77977_a() + " - " + string );
		}
	}

	/**
	 * Sided Proxies.
	 */

	public AEGenericTick AEGenericTick_client;
	// Server tick instance, created in load; the client instance above is set only on the client.
	public AEGenericTick AEGenericTick_server;
	// ClientSide or ServerSide, chosen in load by Platform.isClient.
	public IAESidedProxy SideProxy;

}

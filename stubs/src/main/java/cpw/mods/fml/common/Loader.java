// Stand-in for FML's Loader (game host): runs the lifecycle of the @Mod class named on the command line on a small world.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLInterModComms;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.common.DimensionManager;

public class Loader
{

	private static final Set<String> loaded = new HashSet<String>();

	/**
	 * Only the mod passed to load counts here, so any other mod id gives false, while FML answers
	 * true for every mod it found.
	 */
	public static boolean isModLoaded(String modid)
	{
		return loaded.contains( modid );
	}

	// args: the @Mod class, then optionally the side ("client" or "server", the default).
	public static void main(String[] args) throws Exception
	{
		if ( args.length > 1 )
			FMLCommonHandler.instance().effectiveSide = Side.valueOf( args[1].toUpperCase() );
		Object mod = load( args[0] );
		World world = DimensionManager.getWorld( 0 );
		for (int tick = 0; tick < 20; tick++)
			tick( world );

		fire( mod, Mod.ServerStopping.class, new FMLServerStoppingEvent() );

		System.out.println( "Blocks: " + GameRegistry.blocks.size() + " " + GameRegistry.blocks.keySet() );
		System.out.println( "Items: " + GameRegistry.items.size() + " " + GameRegistry.items.keySet() );
		System.out.println( "Tile entities: " + GameRegistry.tileEntities.size() + " " + GameRegistry.tileEntities.keySet() );
		System.out.println( "Recipes: " + CraftingManager.func_77594_a().func_77592_b().size() );
	}

	// runs the mod's lifecycle up to server start on a new world registered as dimension 0.
	public static Object load(String className) throws Exception
	{
		Minecraft mc = FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT ? new Minecraft() : null;

		Class<?> modClass = Class.forName( className );
		String modid = modClass.getAnnotation( Mod.class ).modid();
		loaded.add( modid );
		Object mod = modClass.newInstance();

		NetworkMod nm = modClass.getAnnotation( NetworkMod.class );
		if ( nm != null )
		{
			for (String channel : nm.clientPacketHandlerSpec().channels())
				NetworkRegistry.instance().registerChannel( nm.clientPacketHandlerSpec().packetHandler().newInstance(), channel, Side.CLIENT );
			for (String channel : nm.serverPacketHandlerSpec().channels())
				NetworkRegistry.instance().registerChannel( nm.serverPacketHandlerSpec().packetHandler().newInstance(), channel, Side.SERVER );
		}

		File run = new File( "run" );
		fire( mod, Mod.EventHandler.class, new FMLPreInitializationEvent( new File( run, "config/" + modid + ".cfg" ) ) );
		fire( mod, Mod.EventHandler.class, new FMLInitializationEvent() );
		fire( mod, Mod.EventHandler.class, new FMLInterModComms.IMCEvent( modid ) );
		fire( mod, Mod.EventHandler.class, new FMLPostInitializationEvent() );
		if ( mc != null )
		{
			// the client loads the textures of every block and item.
			TextureMap textures = new TextureMap();
			for (Block b : Block.field_71973_m)
				if ( b != null )
					b.func_94332_a( textures );
			for (Item i : Item.field_77698_e)
				if ( i != null )
					i.func_94581_a( textures );
		}

		World world = new World( new WorldProvider(), false );
		DimensionManager.setWorld( 0, world );
		if ( mc != null )
			mc.field_71441_e = world;
		DimensionManager.saveRootDirectory = new File( run, "world" );
		FMLCommonHandler.instance().server = new MinecraftServer();
		fire( mod, Mod.ServerStarting.class, new FMLServerStartingEvent() );
		return mod;
	}

	// one server tick: the world tick handlers around the world's block and tile entity updates.
	public static void tick(World world)
	{
		EnumSet<TickType> ticks = EnumSet.of( TickType.WORLD );
		for (ITickHandler h : TickRegistry.handlers.get( Side.SERVER ))
			if ( h.ticks().contains( TickType.WORLD ) )
				h.tickStart( ticks, world );
		world.func_72835_b();
		world.func_72939_s();
		for (ITickHandler h : TickRegistry.handlers.get( Side.SERVER ))
			if ( h.ticks().contains( TickType.WORLD ) )
				h.tickEnd( ticks, world );
	}

	// calls the mod's methods carrying the annotation whose parameter takes the event.
	private static void fire(Object mod, Class<? extends Annotation> kind, Object event) throws Exception
	{
		// Only methods with the given annotation get the event, so server starting and stopping
		// events reach only ServerStarting and ServerStopping methods, while FML also gives them
		// to EventHandler methods that take them.
		for (Method m : mod.getClass().getMethods())
			if ( m.isAnnotationPresent( kind ) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance( event ) )
				m.invoke( mod, event );
	}

}

// Stand-in for Forge's DimensionManager (game host): provider types, dimensions and their loaded worlds.
package net.minecraftforge.common;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class DimensionManager
{

	private static final Map<Integer, Class<? extends WorldProvider>> providers = new HashMap<Integer, Class<? extends WorldProvider>>();
	private static final Map<Integer, Integer> dimensions = new HashMap<Integer, Integer>();
	private static final Map<Integer, World> worlds = new HashMap<Integer, World>();

	// the save folder of the running world, set by the loader.
	public static File saveRootDirectory;

	static
	{
		// the game's nether, overworld and end.
		for (int id = -1; id <= 1; id++)
		{
			// All three get the plain provider here; Forge gives each its own class for the
			// nether, surface and end.
			providers.put( id, WorldProvider.class );
			dimensions.put( id, id );
		}
	}

	public static boolean registerProviderType(int id, Class<? extends WorldProvider> provider, boolean keepLoaded)
	{
		if ( providers.containsKey( id ) )
			return false;
		providers.put( id, provider );
		return true;
	}

	public static void registerDimension(int id, int providerType)
	{
		if ( dimensions.containsKey( id ) || !providers.containsKey( providerType ) )
			throw new IllegalArgumentException( "Cannot register dimension " + id + " with provider type " + providerType );
		dimensions.put( id, providerType );
	}

	public static void unregisterDimension(int id)
	{
		dimensions.remove( id );
	}

	public static boolean isDimensionRegistered(int id)
	{
		return dimensions.containsKey( id );
	}

	public static int getNextFreeDimId()
	{
		int id = 0;
		while (dimensions.containsKey( id ))
			id++;
		return id;
	}

	public static void initDimension(int id)
	{
		try
		{
			// A bare World is made here; Forge builds a server world tied to the overworld's save
			// and posts a load event.
			WorldProvider provider = providers.get( dimensions.get( id ) ).newInstance();
			provider.field_76574_g = id;
			setWorld( id, new World( provider, false ) );
		}
		catch (Exception e)
		{
			throw new RuntimeException( "Cannot create dimension " + id, e );
		}
	}

	public static void setWorld(int id, World world)
	{
		worlds.put( id, world );
	}

	public static World getWorld(int id)
	{
		return worlds.get( id );
	}

	public static File getCurrentSaveRootDirectory()
	{
		return saveRootDirectory;
	}

}

/*
 * Keeps, for the running save, the list of spatial storage dimension ids in a config file in the
 * save root, registering each with the storage provider id on load or on creation. init must run
 * first so save has a file; shutdown writes the list, unregisters every dimension and drops the
 * singleton so the next save starts fresh.
 */
package appeng.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.DimensionManager;

/**
 * Settings of the running world, kept in its save folder: the storage dimensions of the spatial
 * cells, registered again each time the world starts.
 */
public class AppEngWorldSettings
{

	private static AppEngWorldSettings instance;

	private Configuration file;
	private final List<Integer> storageDims = new ArrayList<Integer>();

	public static synchronized AppEngWorldSettings getInstance()
	{
		if ( instance == null )
			instance = new AppEngWorldSettings();
		return instance;
	}

	public void init()
	{
		file = new Configuration( new File( DimensionManager.getCurrentSaveRootDirectory(), "AppEngWorldSettings.cfg" ) );
		// Empty entries, such as the single one that splitting an empty setting yields, are
		// skipped; entries like " 7" are trimmed before parsing.
		for (String dim : file.get( "spatial", "storageDims", "" ).getString().split( "," ))
			if ( dim.length() > 0 )
				addStorageDim( Integer.parseInt( dim.trim() ) );
	}

	private void addStorageDim(int dim)
	{
		// Needs config.storageProviderID already set, which initWorld does at load.
		DimensionManager.registerDimension( dim, AppEng.getInstance().config.storageProviderID );
		storageDims.add( dim );
	}

	public int newStorageDim()
	{
		int dim = DimensionManager.getNextFreeDimId();
		addStorageDim( dim );
		save();
		return dim;
	}

	private void save()
	{
		if ( file == null )
			return;
		StringBuilder dims = new StringBuilder();
		for (int dim : storageDims)
			dims.append( dims.length() > 0 ? "," : "" ).append( dim );
		file.get( "spatial", "storageDims", "" ).set( dims.toString() );
		file.save();
	}

	public void shutdown()
	{
		save();
		for (int dim : storageDims)
			DimensionManager.unregisterDimension( dim );
		synchronized (AppEngWorldSettings.class)
		{
			instance = null;
		}
	}

}

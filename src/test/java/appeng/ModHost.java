package appeng;

import appeng.common.AppEng;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import java.io.File;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/**
 * Loads the mod once per test JVM through the host stand-in's loader, as the game would, and drives
 * its world.
 */
public class ModHost
{

	/**
	 * Read from the mod's annotation, so the tests always use the mod's real id.
	 */
	public static final String MODID = AppEng.class.getAnnotation( Mod.class ).modid();
	// the settings file the loader gives the mod.
	public static final File CONFIG = new File( "run/config/" + MODID + ".cfg" );

	public static AppEng mod;
	public static World world;

	public static synchronized World boot()
	{
		// Later calls return the first world. synchronized stops two threads from loading the mod
		// twice.
		if ( mod == null )
		{
			try
			{
				mod = (AppEng) Loader.load( "appeng.common.AppEng" );
			}
			catch (Exception e)
			{
				// Any load failure fails the setup of the calling test.
				throw new RuntimeException( e );
			}
			world = DimensionManager.getWorld( 0 );
		}
		return world;
	}

	public static void tick(int times)
	{
		for (int x = 0; x < times; x++)
			Loader.tick( world );
	}

	// places the block of a mod's block item stack (id and meta) and returns its tile entity.
	public static <T extends TileEntity> T place(ItemStack block, int x, int y, int z)
	{
		world.func_72832_d( x, y, z, block.field_77993_c, block.func_77960_j(), 3 );
		// Unchecked cast: a wrong T only fails where the caller uses the result.
		return (T) world.func_72796_p( x, y, z );
	}

}

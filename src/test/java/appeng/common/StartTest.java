/*
 * Checks that booting the mod runs its start-up: the config records block ids, blocks, items and
 * tile entities are registered, the GUI handler and a server tick handler are registered, recipes
 * are added, and each integration reports itself disabled. It also runs the registered world
 * generators over a prepared area of stone to check where quartz ore lands. Start-up log messages
 * are captured into a shared list by a filter set before boot.
 */
package appeng.common;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileController;
import cpw.mods.fml.common.*;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.*;
import cpw.mods.fml.relauncher.Side;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.world.World;
import org.junit.*;

public class StartTest
{

	static final List<String> log = new ArrayList<String>();

	@BeforeClass
	public static void boot()
	{
		// ModHost.boot loads the mod only on its first call in the JVM, so start-up messages reach
		// this list only if this class boots first.
		FMLLog.getLogger().setFilter( r -> log.add( r.getMessage() ) );
		ModHost.boot();
	}

	@Test
	public void startRunsTheLifecycle() throws Exception
	{
		String cfg = new String( Files.readAllBytes( ModHost.CONFIG.toPath() ), "UTF-8" );
		// The config stores the controller block's id under its key.
		assertTrue( cfg.contains( "appeng.blockMulti=" + Blocks.blkController.field_77993_c ) );
		assertTrue( GameRegistry.blocks.containsValue( Block.field_71973_m[Blocks.blkController.field_77993_c] ) );
		assertTrue( GameRegistry.items.size() >= 3 && GameRegistry.tileEntities.containsValue( TileController.class ) );
		assertSame( AppEngGuiHandler.GUI_Handler, NetworkRegistry.instance().guiHandlers.get( ModHost.mod ) );
		assertTrue( TickRegistry.handlers.get( Side.SERVER ).contains( ModHost.mod.GridManager ) );
		// More than 50 recipes are in the crafting manager.
		assertTrue( CraftingManager.func_77594_a().func_77592_b().size() > 50 );
		for (String mod : new String[] { "BC", "LP", "GregTech", "Factorization", "Mine Factory Reloaded", "Better Storage", "Universal Electricity", "IC", "Mekanism", "Forestry", "MystCraft", "TE" })
			assertTrue( mod, log.contains( "[AppEng] " + mod + " Integration Disabled." ) );
	}

	// the host populates a chunk of stone: veins of quartz ore replace stone only, in and near the chunk.
	@Test
	public void quartzOreIsGeneratedPerChunk()
	{
		World w = ModHost.boot();
		int ore = Blocks.blkQuartzOre.field_77993_c, found = 0;
		// Stone in every odd layer from 1 to 99 over x and z 32 to 79, covering chunk 3,3 at
		// blocks 48 to 63 and a margin around it.
		for (int x = 32; x < 80; x++)
			for (int z = 32; z < 80; z++)
				for (int y = 1; y < 100; y += 2)
					w.func_72832_d( x, y, z, Block.field_71981_t.field_71990_ca, 0, 2 );
		for (IWorldGenerator g : GameRegistry.worldGenerators)
			g.generate( new Random( 7 ), 3, 3, w, w.func_72863_F(), w.func_72863_F() );
		for (int x = 24; x < 88; x++)
			for (int z = 24; z < 88; z++)
				for (int y = 0; y < 110; y++)
					if ( w.func_72798_a( x, y, z ) == ore && w.func_72805_g( x, y, z ) == Blocks.blkQuartzOre.func_77960_j() )
					{
						// Ore appears only on odd layers, where stone was, within x and z 45 to 72
						// and y 8 to 79.
						assertTrue( y % 2 == 1 && x >= 45 && z >= 45 && x < 73 && z < 73 && y >= 8 && y < 80 );
						found++;
					}
		// More than three ore blocks are found.
		assertTrue( found > 3 );
	}

}

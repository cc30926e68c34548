/*
 * Boots the mod with a config naming one transition-plane blacklist entry, then sends inter-mod
 * messages and checks their effect on the movable-tile registry, the storage cell blacklist, the
 * transition-plane blacklist and the grinder recipes. send queues key and value pairs, captures
 * the log records written while the handler processes them and removes the filter, so tests
 * compare the log with expected lines. Private registry fields are read by reflection to observe
 * their state.
 */
package appeng.common;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Items;
import appeng.common.registries.*;
import appeng.me.CellInventory;
import appeng.me.tile.TileTransitionPlane;
import appeng.util.AEItemStack;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.event.FMLInterModComms;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import org.junit.*;

public class IMCTest
{

	/**
	 * A tile class the mod does not know, used to test whitelisting by class name.
	 */
	public static class Foreign extends TileEntity
	{
	}

	// sends key, value pairs to the mod's IMC handler and returns what it logged.
	static List<String> send(String... kv)
	{
		List<String> log = new ArrayList<String>();
		// kv holds alternating keys and values, read two at a time.
		for (int i = 0; i < kv.length; i += 2)
			FMLInterModComms.sendMessage( ModHost.MODID, kv[i], kv[i + 1] );
		// The filter is set only around processing, so only the handler's records are captured.
		FMLLog.getLogger().setFilter( r -> log.add( r.getLevel() + " " + r.getMessage() ) );
		ModHost.mod.processIMC( new FMLInterModComms.IMCEvent( ModHost.MODID ) );
		FMLLog.getLogger().setFilter( null );
		return log;
	}

	static boolean stored(Item item, int meta)
	{
		// True when a fresh 1k cell accepts one item of that id and meta, since a null result
		// means nothing was left over.
		return CellInventory.getCell( Items.itemCell1k.func_77946_l() ).addItems( AEItemStack.create( new ItemStack( item, 1, meta ) ) ) == null;
	}

	static Object field(Class c, String name, Object o) throws Exception
	{
		Field f = c.getDeclaredField( name );
		f.setAccessible( true );
		return f.get( o );
	}

	static int grindables() throws Exception
	{
		// Counts grinder recipes through the manager's private recipes list.
		return ((List) field( AppEngGrinderRecipeManager.class, "recipes", AppEng.getApiInstance().getGrinderRecipeManage() )).size();
	}

	// a block the config's list names is sent to the mod's own handler at start.
	@BeforeClass
	public static void boot() throws Exception
	{
		// The config is written before boot so the loader reads it.
		ModHost.CONFIG.getParentFile().mkdirs();
		Files.write( ModHost.CONFIG.toPath(), "transitionPlane {\n\tblackList <\n\t\t3500:4\n\t>\n}\n".getBytes() );
		ModHost.boot();
		// the next test class starts from the default config again.
		ModHost.CONFIG.delete();
	}

	@Test
	public void messagesFillTheRegistries() throws Exception
	{
		MovableRegistry movable = (MovableRegistry) AppEng.getApiInstance().getMovableRegistry();
		// Before any message the registry refuses the foreign tile.
		assertFalse( movable.askToMove( new Foreign() ) );
		int grindables = grindables();
		// Cell entries by id with meta and by id alone, plane entries by id alone and by id with
		// meta, and one grinder recipe of five fields.
		List<String> log = send( "movabletile", Foreign.class.getName(), "blacklist-cell", Item.field_77703_o.field_77779_bT + ", 3", "blacklist-cell",
				Item.field_77717_p.field_77779_bT + "", "blacklist-transitionplane", "3000", "blacklist-transitionplane", "3001,2", "add-grindable", "9,0,10,0,5" );
		// Valid messages log nothing.
		assertEquals( "[]", log.toString() );
		assertTrue( movable.askToMove( new Foreign() ) );
		// An id with meta 3 blocks only meta 3, while an id alone blocks every meta, checked here
		// with 7; an unlisted item is still stored.
		assertTrue( !stored( Item.field_77703_o, 3 ) && stored( Item.field_77703_o, 0 ) && !stored( Item.field_77717_p, 7 ) && stored( Item.field_77702_n, 0 ) );
		Set<String> planes = (Set<String>) field( TileTransitionPlane.class, "blacklisted", null );
		// An id alone expands to metas 0 to 15 as "id:meta" strings, while 3001,2 adds only
		// 3001:2.
		assertTrue( planes.contains( "3000:0" ) && planes.contains( "3000:15" ) && planes.contains( "3001:2" ) );
		assertFalse( planes.contains( "3001:0" ) || planes.contains( "3000:16" ) );
		// the start's own messages: bedrock and the config's list.
		assertTrue( planes.contains( "7:0" ) && planes.contains( "3500:4" ) && !planes.contains( "3500:5" ) );
		// Exactly one grinder recipe is added.
		assertEquals( grindables + 1, grindables() );
	}

	@Test
	public void badMessagesAreWarnedAndSkipped() throws Exception
	{
		int grindables = grindables();
		// A misspelled key, an unknown class, a non-numeric and a three-field cell entry, an empty
		// plane entry, a grindable of three fields and one with a non-numeric field, and an
		// unknown key.
		List<String> log = send( "moveabletile", "a,b", "movabletile", "no.such.Tile", "blacklist-cell", "x", "blacklist-cell", "1,2,3",
				"blacklist-transitionplane", "", "add-grindable", "1,0,4", "add-grindable", "1,0,4,0,z", "teleport", "1" );
		String w = "WARNING [AppEng] IMC failed - ", cell = w + "blacklist-cell", grind = w + "add-grindable";
		String[] want = { "SEVERE [AppEng] invalid argument for ICM movabletile", "SEVERE [AppEng] Unable to whitelist", cell, cell, w + "blacklist-transitionplane", grind, grind,
				w + "teleport - is not a valid ICM for AE." };
		// Each bad message logs exactly one record, in the order sent.
		assertEquals( want.length, log.size() );
		for (int i = 0; i < want.length; i++)
			assertTrue( log.get( i ), log.get( i ).startsWith( want[i] ) );
		// Neither bad grindable message adds a recipe.
		assertEquals( grindables, grindables() );
	}

}

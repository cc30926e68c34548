/*
 * Tests the ME interface, placed by ImportBusTest.net as the block at x+3. An Exports slot sets
 * how many of an item the interface keeps in its matching slot, taking them from the network and
 * handing them back when the setting is cleared. Crafting slots hold patterns it uses to craft
 * what the network lacks, or to push ingredients into the chest beside it. The tests also check
 * the room it reports to a pipe and that it stocks nothing without power.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.me.AssemblerPatternData;
import appeng.util.Platform;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import org.junit.Test;

public class InterfaceTest
{

	/**
	 * Booted once for the class; networks are built at separate x values.
	 */
	static
	{
		ModHost.boot();
	}

	@Test
	public void interfaceStocksItsSlotsFromNetwork()
	{
		TileController tc = ImportBusTest.net( 0, 0, Blocks.blkInterface );
		Platform.addItems( tc.getCellArray(), ExportBusTest.dia( 10 ) );
		TileInterfaceBase ti = (TileInterfaceBase) ModHost.world.func_72796_p( 3, 64, 0 );
		// Asking for 4 in slot 2 takes 4 of the 10, leaving 6.
		ti.Exports.func_70299_a( 2, ExportBusTest.dia( 4 ) );
		ModHost.tick( 50 );
		assertEquals( 4, ti.func_70301_a( 2 ).field_77994_a );
		assertEquals( 6, ImportBusTest.stored( tc, ExportBusTest.dia( 1 ) ) );
		// taking the stock out is refilled; clearing the config sends it back.
		ti.func_70298_a( 2, 3 );
		ModHost.tick( 50 );
		assertEquals( 4, ti.func_70301_a( 2 ).field_77994_a );
		ti.Exports.func_70299_a( 2, null );
		ModHost.tick( 50 );
		assertNull( ti.func_70301_a( 2 ) );
		assertEquals( 7, ImportBusTest.stored( tc, ExportBusTest.dia( 1 ) ) );
	}

	@Test
	public void interfaceCraftsWhatTheNetworkLacks()
	{
		TileController tc = ImportBusTest.net( 10, 0, Blocks.blkInterface );
		TileInterfaceBase ti = (TileInterfaceBase) ModHost.world.func_72796_p( 13, 64, 0 );
		ti.Crafting.func_70299_a( 0, ExportBusTest.goldPattern() );
		Platform.addItems( tc.getCellArray(), new ItemStack( Item.field_77755_aX, 5, 0 ) );
		// No gold is stored, so both are crafted, one bone each: 5 - 2 = 3 bones remain.
		ti.Exports.func_70299_a( 0, new ItemStack( Item.field_77717_p, 2, 0 ) );
		ModHost.tick( 200 );
		assertEquals( 2, ti.func_70301_a( 0 ).field_77994_a );
		assertEquals( 3, ImportBusTest.stored( tc, new ItemStack( Item.field_77755_aX ) ) );
	}

	@Test
	public void patternProviderPushesIngredientsIntoItsMachine()
	{
		TileController tc = ImportBusTest.net( 20, 0, Blocks.blkInterface );
		TileInterfaceBase ti = (TileInterfaceBase) ModHost.world.func_72796_p( 23, 64, 0 );
		// no recipe makes sugar from two bones: the chest stands for the machine that does.
		ItemStack pat = Items.itemEncodedAsemblerPattern.func_77946_l();
		AssemblerPatternData.getAssemblerPattern( pat ).encodePattern(
				new ItemStack[] { new ItemStack( Item.field_77755_aX ), new ItemStack( Item.field_77755_aX ), null, null, null, null, null, null, null },
				new ItemStack( Item.field_77747_aY ) );
		ti.Crafting.func_70299_a( 0, pat );
		Platform.addItems( tc.getCellArray(), new ItemStack( Item.field_77755_aX, 5, 0 ) );
		ModHost.tick( 25 );
		// A non-null result means the interface took the request for 2 sugar.
		assertNotNull( ti.requestCrafting( new ItemStack( Item.field_77747_aY, 2, 0 ), true ) );
		ModHost.tick( 200 );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 24, 64, 0 );
		// Two crafts of two bones each put 4 bones into the chest, leaving 5 - 4 = 1 stored.
		assertEquals( 4, chest.func_70301_a( 0 ).field_77994_a );
		assertEquals( 1, ImportBusTest.stored( tc, new ItemStack( Item.field_77755_aX ) ) );
	}

	// what a pipe asks before it sends 64 emeralds: a chest behind a storage bus has room for all.
	@Test
	public void interfaceReportsTheRoomAskedFor()
	{
		StorageBusTest.grid( 40, new TileEntityChest() );
		TileInterfaceBase ti = ModHost.place( Blocks.blkInterface, 39, 64, 0 );
		ModHost.tick( 5 );
		assertEquals( 64, ti.apiCurrentAvailableSpace( new ItemStack( Item.field_77817_bH ), 64 ) );
	}

	@Test
	public void interfaceStocksNothingWithoutPower()
	{
		TileController tc = ImportBusTest.net( 30, 0, Blocks.blkInterface );
		((TileEnergyCell) ModHost.world.func_72796_p( 31, 64, 0 )).drainMEPower( 1e9 );
		tc.drainMEPower( 1e9 );
		Platform.addItems( tc.getCellArray(), ExportBusTest.dia( 10 ) );
		TileInterfaceBase ti = (TileInterfaceBase) ModHost.world.func_72796_p( 33, 64, 0 );
		ti.Exports.func_70299_a( 0, ExportBusTest.dia( 4 ) );
		ModHost.tick( 50 );
		assertNull( ti.func_70301_a( 0 ) );
		assertEquals( 10, ImportBusTest.stored( tc, ExportBusTest.dia( 1 ) ) );
	}

}

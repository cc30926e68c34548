/*
 * Tests the export bus on networks built by ImportBusTest.net, where the bus at x+3 pushes into a
 * vanilla chest at x+4. The filter goes in slot 0 of bus.item, and the StackModeOutput setting
 * picks single, Stack, Craft or CraftOnly behaviour, driven by ticks or by a direct OutputItems
 * call. goldPattern registers a one-to-one shapeless recipe and encodes it, so the craft tests can
 * hold it in an interface beside the bus. The checks cover chest contents, what stays stored, the
 * power paid, fuzzy damage matching and a bus waking once its item arrives.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.me.AssemblerPatternData;
import appeng.util.Platform;
import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import org.junit.Test;

public class ExportBusTest
{

	/**
	 * The world is booted once for the class; each test builds its network at its own x so they do
	 * not touch.
	 */
	static
	{
		ModHost.boot();
	}

	static ItemStack dia(int n)
	{
		return new ItemStack( Item.field_77702_n, n, 0 );
	}

	@Test
	public void exportBusPushesFilteredItemsIntoChest()
	{
		// With x 0, the controller is at 0, the bus at 3 and the chest at 4.
		TileController tc = ImportBusTest.net( 0, 0, Blocks.blkOutputCableBasic );
		Platform.addItems( tc.getCellArray(), dia( 10 ) );
		Platform.addItems( tc.getCellArray(), new ItemStack( Item.field_77755_aX, 10, 0 ) );
		TileOutputCable bus = (TileOutputCable) ModHost.world.func_72796_p( 3, 64, 0 );
		// Only the filtered item moves: all 10 land in slot 0, slot 1 stays null, and the 10
		// unfiltered items stay stored.
		bus.item.func_70299_a( 0, dia( 1 ) );
		ModHost.tick( 200 );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 4, 64, 0 );
		assertEquals( 10, chest.func_70301_a( 0 ).field_77994_a );
		assertNull( chest.func_70301_a( 1 ) );
		assertEquals( 0, ImportBusTest.stored( tc, dia( 1 ) ) );
		assertEquals( 10, ImportBusTest.stored( tc, new ItemStack( Item.field_77755_aX, 1, 0 ) ) );
	}

	// an encoded pattern for one gold ingot from one bone, as a crafting grid recipe.
	static ItemStack goldPattern()
	{
		GameRegistry.addShapelessRecipe( new ItemStack( Item.field_77717_p ), new ItemStack( Item.field_77755_aX ) );
		ItemStack pat = Items.itemEncodedAsemblerPattern.func_77946_l();
		// A nine-slot grid with only slot 0 set.
		AssemblerPatternData.getAssemblerPattern( pat ).encodePattern( new ItemStack[] { new ItemStack( Item.field_77755_aX ), null, null, null, null, null, null, null, null },
				new ItemStack( Item.field_77717_p ) );
		return pat;
	}

	@Test
	public void craftModeCraftsWhatTheNetworkLacks()
	{
		TileController tc = ImportBusTest.net( 10, 0, Blocks.blkOutputCableBasic );
		// The interface is placed on top of the ME chest at x+2, where it holds the pattern the
		// bus's Craft mode uses.
		TileInterfaceBase ti = ModHost.place( Blocks.blkInterface, 12, 65, 0 );
		ti.Crafting.func_70299_a( 0, goldPattern() );
		Platform.addItems( tc.getCellArray(), new ItemStack( Item.field_77755_aX, 3, 0 ) );
		TileOutputCable bus = (TileOutputCable) ModHost.world.func_72796_p( 13, 64, 0 );
		bus.item.func_70299_a( 0, new ItemStack( Item.field_77717_p ) );
		// With no gold stored, Craft mode turns the 3 stored bones into 3 gold and exports them,
		// leaving no bones.
		bus.setConfiguration( "StackModeOutput", "Craft" );
		ModHost.tick( 400 );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 14, 64, 0 );
		assertEquals( 3, chest.func_70301_a( 0 ).field_77994_a );
		assertEquals( Item.field_77717_p.field_77779_bT, chest.func_70301_a( 0 ).field_77993_c );
		assertEquals( 0, ImportBusTest.stored( tc, new ItemStack( Item.field_77755_aX ) ) );
	}

	@Test
	public void craftOnlyKeepsStoredItems()
	{
		TileController tc = ImportBusTest.net( 20, 0, Blocks.blkOutputCableBasic );
		((TileInterfaceBase) ModHost.place( Blocks.blkInterface, 22, 65, 0 )).Crafting.func_70299_a( 0, goldPattern() );
		Platform.addItems( tc.getCellArray(), new ItemStack( Item.field_77755_aX, 3, 0 ) );
		Platform.addItems( tc.getCellArray(), new ItemStack( Item.field_77717_p, 5, 0 ) );
		TileOutputCable bus = (TileOutputCable) ModHost.world.func_72796_p( 23, 64, 0 );
		bus.item.func_70299_a( 0, new ItemStack( Item.field_77717_p ) );
		// CraftOnly sends the 3 crafted gold to the chest and leaves the 5 stored gold where they
		// are.
		bus.setConfiguration( "StackModeOutput", "CraftOnly" );
		ModHost.tick( 400 );
		assertEquals( 3, ((TileEntityChest) ModHost.world.func_72796_p( 24, 64, 0 )).func_70301_a( 0 ).field_77994_a );
		assertEquals( 5, ImportBusTest.stored( tc, new ItemStack( Item.field_77717_p ) ) );
	}

	@Test
	public void stackModeMovesWholeStacksAndStopsWhenTargetIsFull()
	{
		TileController tc = ImportBusTest.net( 30, 0, Blocks.blkOutputCablePrecision );
		Platform.addItems( tc.getCellArray(), dia( 200 ) );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 34, 64, 0 );
		// Every chest slot from 2 on is filled, so only slots 0 and 1 have room.
		for (int x = 2; x < chest.func_70302_i_(); x++)
			chest.func_70299_a( x, new ItemStack( Item.field_77755_aX, 64, 0 ) );
		TileOutputCable bus = (TileOutputCable) ModHost.world.func_72796_p( 33, 64, 0 );
		bus.item.func_70299_a( 0, dia( 1 ) );
		bus.setConfiguration( "StackModeOutput", "Stack" );
		// One direct pass moves a whole 64-stack. The ticks then fill slot 1, and 200 - 128 = 72
		// stay stored once the chest is full.
		bus.OutputItems();
		assertEquals( 64, chest.func_70301_a( 0 ).field_77994_a );
		ModHost.tick( 200 );
		assertEquals( 64, chest.func_70301_a( 1 ).field_77994_a );
		assertEquals( 72, ImportBusTest.stored( tc, dia( 1 ) ) );
	}

	// stack mode takes from the network only what the target has room for, and pays 3 AE for each.
	@Test
	public void stackModePaysOnlyForWhatTheTargetTakes()
	{
		TileController tc = ImportBusTest.net( 70, 0, Blocks.blkOutputCablePrecision );
		ItemStack redstone = new ItemStack( Item.field_77767_aC, 1, 0 );
		Platform.addItems( tc.getCellArray(), new ItemStack( Item.field_77767_aC, 100, 0 ) );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 74, 64, 0 );
		for (int x = 1; x < chest.func_70302_i_(); x++)
			chest.func_70299_a( x, new ItemStack( Item.field_77755_aX, 64, 0 ) );
		chest.func_70299_a( 0, new ItemStack( Item.field_77767_aC, 60, 0 ) );
		TileOutputCable bus = (TileOutputCable) ModHost.world.func_72796_p( 73, 64, 0 );
		bus.item.func_70299_a( 0, redstone );
		bus.setConfiguration( "StackModeOutput", "Stack" );
		// Power is read just before the single pass, so the difference is only that pass's cost.
		double power = tc.getAvailablePower();
		bus.OutputItems();
		assertEquals( 64, chest.func_70301_a( 0 ).field_77994_a );
		assertEquals( 96, ImportBusTest.stored( tc, redstone ) );
		// Slot 0 held 60, so the target took 4 of the 100 stored, leaving 96; at 3 AE each that
		// costs 12.
		assertEquals( 12, power - tc.getAvailablePower(), 0.001 );
	}

	@Test
	public void fuzzyBusExportsItemsOfTheSameDurabilityBand()
	{
		TileController tc = ImportBusTest.net( 40, 0, Blocks.blkOutputCableFuzzy );
		Platform.addItems( tc.getCellArray(), ImportBusTest.knife( 0 ) );
		Platform.addItems( tc.getCellArray(), ImportBusTest.knife( 12 ) );
		TileOutputCable bus = (TileOutputCable) ModHost.world.func_72796_p( 43, 64, 0 );
		// The damage-30 filter matches the knife damaged 12 but not the undamaged one, which stays
		// stored.
		bus.item.func_70299_a( 0, ImportBusTest.knife( 30 ) );
		ModHost.tick( 200 );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 44, 64, 0 );
		assertEquals( 12, chest.func_70301_a( 0 ).func_77960_j() );
		assertNull( chest.func_70301_a( 1 ) );
		assertEquals( 1, ImportBusTest.stored( tc, ImportBusTest.knife( 0 ) ) );
	}

	@Test
	public void fuzzyBusKeepsToItsBudget()
	{
		TileController tc = ImportBusTest.net( 60, 0, Blocks.blkOutputCableFuzzy );
		Platform.addItems( tc.getCellArray(), dia( 10 ) );
		TileOutputCable bus = (TileOutputCable) ModHost.world.func_72796_p( 63, 64, 0 );
		bus.item.func_70299_a( 0, dia( 1 ) );
		bus.OutputItems();
		// single mode: one item per pass, not the whole stored stack the fuzzy match found.
		assertEquals( 1, ((TileEntityChest) ModHost.world.func_72796_p( 64, 64, 0 )).func_70301_a( 0 ).field_77994_a );
	}

	@Test
	public void idleBusWakesWhenItsItemArrives()
	{
		TileController tc = ImportBusTest.net( 50, 0, Blocks.blkOutputCableBasic );
		TileOutputCable bus = (TileOutputCable) ModHost.world.func_72796_p( 53, 64, 0 );
		bus.item.func_70299_a( 0, dia( 1 ) );
		// Ten ticks pass with nothing stored, so the bus has found nothing to send before the
		// items are added.
		ModHost.tick( 10 );
		Platform.addItems( tc.getCellArray(), dia( 10 ) );
		// asleep it would wait out its 40 ticks and the throttle's next pass after them.
		ModHost.tick( 30 );
		assertNotNull( ((TileEntityChest) ModHost.world.func_72796_p( 54, 64, 0 )).func_70301_a( 0 ) );
	}

}

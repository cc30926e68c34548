/*
 * Tests a storage bus that shows the inventory of the tile north of it to its grid: a plain chest,
 * or a deep storage unit read through a registered handler. The tests also cover the bus's item
 * filter, its ItemFlow and ListMode settings, two grids reading each other through interfaces, and
 * crafting requests fed through the bus. DSU keeps one item type up to a capacity. grid() builds a
 * powered cell, controller and bus in a row and leaves the bus in the static field, which the
 * tests that follow read, so each of them calls grid() first.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.IAEItemStack;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.crafting.AutoCraftingTest;
import appeng.me.crafting.CraftRequest;
import appeng.proxy.helpers.MFRDSUHandler;
import appeng.util.AEItemStack;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.EventBus;
import org.junit.Test;
import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

public class StorageBusTest
{

	// a deep storage unit as MineFactory Reloaded has it: one item type up to 1000.
	public static class DSU extends TileEntity implements IDeepStorageUnit
	{

		/**
		 * Null when the unit is empty; otherwise the stack's size is the stored count.
		 */
		ItemStack held;
		/**
		 * The capacity; a test lowers it partway through.
		 */
		int max = 1000;

		public ItemStack getStoredItemType()
		{
			// Hands out a copy, so a caller changing the result does not change the count held
			// here.
			return held == null ? null : held.func_77946_l();
		}

		public void setStoredItemCount(int amount)
		{
			// Expects a type to be stored already; a count of zero clears it, so the unit then
			// reports itself empty.
			held.field_77994_a = amount;
			if ( amount == 0 )
				held = null;
		}

		public void setStoredItemType(ItemStack type, int amount)
		{
			held = type.func_77946_l();
			held.field_77994_a = amount;
		}

		public int getMaxStoredCount()
		{
			return max;
		}

	}

	static IAEItemStack ae(int id, int n)
	{
		return AEItemStack.create( new ItemStack( id, n, 0 ) );
	}

	// energy cell, controller and a storage bus facing north onto target; returns the grid's storage.
	static TileStorageBus bus;

	static IMEInventoryHandler grid(int x, TileEntity target)
	{
		ModHost.boot();
		// The target goes at z -1, the block north of the bus at z 0.
		ModHost.world.func_72837_a( x + 2, 64, -1, target );
		TileEnergyCell e = ModHost.place( Blocks.blkEnergyCell, x, 64, 0 );
		ModHost.place( Blocks.blkController, x + 1, 64, 0 );
		bus = ModHost.place( Blocks.blkStorageBus, x + 2, 64, 0 );
		ModHost.tick( 2 );
		e.addMEPower( 100000 );
		ModHost.tick( 40 );
		// The grid's combined storage, which includes what the bus exposes.
		return bus.getGrid().getCellArray();
	}

	@Test
	public void busOverChest()
	{
		TileEntityChest chest = new TileEntityChest();
		chest.func_70299_a( 3, new ItemStack( 4, 20, 0 ) );
		IMEInventoryHandler inv = grid( 0, chest );
		assertEquals( 20, inv.countOfItemType( ae( 4, 1 ) ) );

		// Null means all 30 diamonds were taken; the loop below counts them by item, whichever
		// slots the bus used.
		assertNull( inv.addItems( ae( 264, 30 ) ) );
		assertEquals( 5, inv.extractItems( ae( 4, 5 ) ).getStackSize() );
		int diamonds = 0, cobble = 0;
		for (int s = 0; s < chest.func_70302_i_(); s++)
			if ( chest.func_70301_a( s ) != null )
			{
				if ( chest.func_70301_a( s ).field_77993_c == 264 )
					diamonds += chest.func_70301_a( s ).field_77994_a;
				else
					cobble += chest.func_70301_a( s ).field_77994_a;
			}
		assertEquals( 30, diamonds );
		assertEquals( 15, cobble );
	}

	@Test
	public void busOverDeepStorageUnit()
	{
		ModHost.boot();
		// as the Mine Factory Reloaded integration registers it.
		Util.getExternalStorageRegistry().addExternalStorageInterface( new MFRDSUHandler() );
		DSU dsu = new DSU();
		dsu.setStoredItemType( new ItemStack( 265, 1, 0 ), 100 );
		IMEInventoryHandler inv = grid( 10, dsu );
		assertEquals( 100, inv.countOfItemType( ae( 265, 1 ) ) );

		// 100 stored plus 950 offered with a cap of 1000: 900 go in and 50 come back.
		assertEquals( 50, inv.addItems( ae( 265, 950 ) ).getStackSize() );
		assertEquals( 1000, dsu.held.field_77994_a );
		// All 7 cobblestone come back, since the unit holds one item type and already holds iron.
		assertEquals( 7, inv.addItems( ae( 4, 7 ) ).getStackSize() );
		// Asking for 2000 yields the 1000 held; the count drops to zero, which clears the type.
		assertEquals( 1000, inv.extractItems( ae( 265, 2000 ) ).getStackSize() );
		assertNull( dsu.getStoredItemType() );

		// an empty unit fills up to its capacity and no further.
		dsu.max = 500;
		// An empty unit with a cap of 500 leaves 200 of 700 over; the real add below returns the
		// same 200.
		assertEquals( 200, inv.calculateItemAddition( ae( 265, 700 ) ).getStackSize() );
		assertEquals( 200, inv.addItems( ae( 265, 700 ) ).getStackSize() );
		assertEquals( 500, dsu.held.field_77994_a );
	}

	@Test
	public void busFilterLetsOnlyListedItemsIn()
	{
		TileEntityChest chest = new TileEntityChest();
		grid( 20, chest );
		// With cobblestone in the filter, diamonds are refused and cobblestone goes to the chest's
		// first slot.
		bus.storeable.func_70299_a( 0, new ItemStack( 4, 1, 0 ) );
		ModHost.tick( 21 );
		IMEInventoryHandler inv = bus.getGrid().getCellArray();
		assertEquals( 7, inv.addItems( ae( 264, 7 ) ).getStackSize() );
		assertNull( inv.addItems( ae( 4, 7 ) ) );
		assertEquals( 7, chest.func_70301_a( 0 ).field_77994_a );
	}

	@Test
	public void busModeAndListApplyToWhatTheGridSees()
	{
		TileEntityChest chest = new TileEntityChest();
		chest.func_70299_a( 0, new ItemStack( 388, 12, 0 ) );
		grid( 30, chest );
		bus.setConfiguration( "ItemFlow", "WRITE" );
		IMEInventoryHandler inv = bus.getGrid().getCellArray();
		// In WRITE mode the 12 emeralds in the chest are hidden from the grid's count.
		assertEquals( 0, inv.countOfItemType( ae( 388, 1 ) ) );

		bus.setConfiguration( "ItemFlow", "READ" );
		assertEquals( 0, inv.getAvailableSpaceByItem( ae( 388, 1 ), 30 ) );
		bus.setConfiguration( "ItemFlow", "READ_WRITE" );
		bus.storeable.func_70299_a( 0, new ItemStack( 318, 1, 0 ) );
		// With flint listed in the filter, emeralds get no space while all 30 flint asked about
		// fit.
		assertEquals( 0, inv.getAvailableSpaceByItem( ae( 388, 1 ), 30 ) );
		assertEquals( 30, inv.getAvailableSpaceByItem( ae( 318, 1 ), 30 ) );
	}

	// the grid hears a change of the bus's modes or an interface's patterns and uses it at once,
	// through the mod's grid event handler: the event bus does not hold the controller.
	@Test
	public void gridHearsModeAndPatternChangesAtOnce() throws Exception
	{
		ModHost.boot();
		// Reads the private listener list of Forge's event bus by reflection, so that building a
		// grid can be shown to add no listener.
		Field listeners = EventBus.class.getDeclaredField( "listeners" );
		listeners.setAccessible( true );
		int held = ((List) listeners.get( MinecraftForge.EVENT_BUS )).size();
		TileEntityChest chest = new TileEntityChest();
		IMEInventoryHandler inv = grid( 50, chest );
		assertEquals( held, ((List) listeners.get( MinecraftForge.EVENT_BUS )).size() );
		bus.setConfiguration( "ItemFlow", "READ" );
		// A READ-only bus refuses all 4 flint.
		assertEquals( 4, inv.addItems( ae( 318, 4 ) ).getStackSize() );
		bus.setConfiguration( "ItemFlow", "READ_WRITE" );
		bus.storeable.func_70299_a( 0, new ItemStack( 318, 1, 0 ) );
		// BLACKLIST turns the flint entry into a ban, so the 4 flint are refused again and the
		// chest stays empty.
		bus.setConfiguration( "ListMode", "BLACKLIST" );
		assertEquals( 4, inv.addItems( ae( 318, 4 ) ).getStackSize() );
		assertNull( chest.func_70301_a( 0 ) );

		// Placed at x 49, beside the energy cell at x 50, so the interface joins this grid.
		TileInterfaceBase ib = ModHost.place( Blocks.blkInterface, 49, 64, 0 );
		ModHost.tick( 2 );
		TileController tc = (TileController) bus.getGrid().getController();
		assertNull( tc.getPatternFor( AutoCraftingTest.of( Materials.matSilicon, 1 ) ) );
		ib.Crafting.func_70299_a( 0, AutoCraftingTest.pattern( Materials.matSilicon, Materials.matQuartz, null, null, null ) );
		// The pattern placed in the interface is found with no tick in between.
		assertNotNull( tc.getPatternFor( AutoCraftingTest.of( Materials.matSilicon, 1 ) ) );
	}

	// two grids, each with an ME chest of its own and a storage bus on the other's interface.
	@Test
	public void twoGridsFacingEachOtherSeeEachOthersItemsOnce()
	{
		ModHost.boot();
		TileController[] tc = new TileController[2];
		TileChest[] mc = new TileChest[2];
		TileEnergyCell[] e = new TileEnergyCell[2];
		TileStorageBus[] b = new TileStorageBus[2];
		for (int g = 0; g < 2; g++)
		{
			// the second grid is the first turned half round about x 61, z -1.
			int s = 1 - 2 * g;
			mc[g] = ModHost.place( Blocks.blkChest, 61 - 2 * s, 64, s - 1 );
			mc[g].cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
			e[g] = ModHost.place( Blocks.blkEnergyCell, 61 - s, 64, s - 1 );
			tc[g] = ModHost.place( Blocks.blkController, 61, 64, s - 1 );
			(b[g] = ModHost.place( Blocks.blkStorageBus, 61 + s, 64, s - 1 )).setPrimaryOrientation( ForgeDirection.getOrientation( 2 + g ) );
			ModHost.place( Blocks.blkInterface, 61 - s, 64, -1 );
		}
		ModHost.tick( 2 );
		for (int g = 0; g < 2; g++)
			e[g].addMEPower( 100000 );
		ModHost.tick( 5 );
		mc[0].addItem( new ItemStack( 4, 5, 0 ), true, null );
		mc[1].addItem( new ItemStack( 388, 5, 0 ), true, null );
		ModHost.tick( 60 );
		for (TileController c : tc)
		{
			// 5 and not more: each grid sees the other's items once, not again through the loop of
			// buses and interfaces.
			assertEquals( 5, c.getCellArray().countOfItemType( ae( 4, 1 ) ) );
			assertEquals( 5, c.getCellArray().getAvailableItems().findItem( ae( 388, 1 ) ).getStackSize() );
		}
		// a bus that only writes does not count what the other grid holds.
		b[0].setConfiguration( "ItemFlow", "WRITE" );
		// Only the first grid's bus changes, and it is the one reading the second grid's emeralds.
		assertEquals( 0, tc[0].getCellArray().countOfItemType( ae( 388, 1 ) ) );
		assertFalse( tc[0].getCellArray().containsItemType( ae( 388, 1 ) ) );
	}

	// what the grid stores through the bus is counted once: a crafting request waiting for two is
	// still waiting after one arrives.
	@Test
	public void gridInsertIsNotReportedAgainByTheBus()
	{
		TileEntityChest chest = new TileEntityChest();
		chest.func_70299_a( 0, AutoCraftingTest.of( Materials.matQuartz, 5 ) );
		IMEInventoryHandler inv = grid( 40, chest );
		TileInterfaceBase ib = ModHost.place( Blocks.blkInterface, 39, 64, 0 );
		ModHost.world.func_72832_d( 38, 64, 0, Block.field_72077_au.field_71990_ca, 0, 3 );
		ib.Crafting.func_70299_a( 0, AutoCraftingTest.pattern( Materials.matSilicon, Materials.matQuartz, null, null, null ) );
		ModHost.tick( 21 );
		// Two silicon are asked for; the chest behind the bus holds 5 quartz, the pattern's
		// ingredient.
		assertNotNull( ib.requestCrafting( AutoCraftingTest.of( Materials.matSilicon, 2 ), true ) );
		ModHost.tick( 40 );
		CraftRequest cr = ((TileController) bus.getGrid().getController()).lastCraftingRequest;

		inv.addItems( AEItemStack.create( AutoCraftingTest.of( Materials.matSilicon, 1 ) ) );
		ModHost.tick( 40 );
		// 1 of the 2 asked is still due; counting the insert a second time would bring it to 0.
		assertEquals( 1, cr.getAmount() );
	}

}

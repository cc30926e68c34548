/*
 * Tests the ME chest and the 1k storage cell in a world booted by ModHost. grid builds a powered
 * row of energy cell, controller and chest. inGrid counts an item through whatever cell the
 * chest's grid holds now, and inCell counts it through a fresh handler on a copy of a cell stack.
 * The tests cover storing through the chest's slot and through addItem, swapping cells in the GUI
 * slot, the cell's byte and type limits, save and load, power needs, and the cell dropped when the
 * block is broken at any height.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.registries.AppEngCellRegistry;
import appeng.util.AEItemStack;
import appeng.util.Platform;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import org.junit.Test;

public class ChestTest
{

	/**
	 * One-item stacks that serve as type keys for the counts, and once as a single item to add.
	 */
	static final ItemStack DIAMOND = new ItemStack( 264, 1, 0 ), COBBLE = new ItemStack( 4, 1, 0 );

	// a powered grid: energy cell, controller and chest in a row at x.
	static TileChest grid(int x)
	{
		ModHost.boot();
		TileEnergyCell e = ModHost.place( Blocks.blkEnergyCell, x, 64, 0 );
		ModHost.place( Blocks.blkController, x + 1, 64, 0 );
		TileChest c = ModHost.place( Blocks.blkChest, x + 2, 64, 0 );
		// Two ticks run before the energy cell gets power and two more after, so the chest is
		// returned only once the row has been updated with power in it.
		ModHost.tick( 2 );
		e.addMEPower( 100000 );
		ModHost.tick( 2 );
		return c;
	}

	static long inGrid(TileChest c, ItemStack is)
	{
		return c.getGrid().getCellArray().countOfItemType( AEItemStack.create( is ) );
	}

	static long inCell(ItemStack cell, ItemStack is)
	{
		// The handler reads a copy of the stack, so the count comes from what is saved on the cell
		// stack itself. This is why the first cell still shows its 40 diamonds after it has left
		// the slot.
		return AppEngCellRegistry.getCellHandler( cell.func_77946_l() ).countOfItemType( AEItemStack.create( is ) );
	}

	@Test
	public void chestStoresItemsInTheCellAndSwapsCells()
	{
		TileChest c = grid( 0 );
		// Activating the chest block at x 2 opens its container for the player. Slot 72 of that
		// container is then used as the cell slot.
		EntityPlayerMP p = new EntityPlayerMP( ModHost.world, "p" );
		Block.field_71973_m[Blocks.blkChest.field_77993_c].func_71903_a( ModHost.world, 2, 64, 0, p, 1, 0, 0, 0 );
		Slot cellSlot = p.field_71070_bA.func_75139_a( 72 );

		ItemStack cell = Items.itemCell1k.func_77946_l(), other = Items.itemCell1k.func_77946_l();
		cellSlot.func_75215_d( cell );
		// Forty items put into chest slot 0 are moved into the cell within one tick, which leaves
		// the slot null.
		c.func_70299_a( 0, new ItemStack( 264, 40, 0 ) );
		ModHost.tick( 1 );
		assertNull( c.func_70301_a( 0 ) );
		assertEquals( 40, inGrid( c, DIAMOND ) );
		assertEquals( 40, inCell( cell, DIAMOND ) );

		// a pipe adds through the chest straight into the cell.
		assertEquals( 5, c.addItem( new ItemStack( 4, 5, 0 ), true, null ) );
		// The same ItemStack object placed in the slot receives the writes, so inCell on it sees
		// the 5 cobble.
		assertEquals( 5, inCell( cell, COBBLE ) );

		// After the swap the grid sees only the empty second cell, so its diamond count is 0 while
		// the first cell keeps its 40.
		cellSlot.func_75215_d( other );
		assertEquals( 0, inGrid( c, DIAMOND ) );
		c.func_70299_a( 0, new ItemStack( 264, 3, 0 ) );
		ModHost.tick( 1 );
		assertEquals( 3, inCell( other, DIAMOND ) );
		assertEquals( 40, inCell( cell, DIAMOND ) );

		cellSlot.func_75215_d( cell );
		assertEquals( 40, inGrid( c, DIAMOND ) );
		assertEquals( 5, inGrid( c, COBBLE ) );
	}

	@Test
	public void cellCountsBytesAndTypes()
	{
		ModHost.boot();
		ItemStack cell = Items.itemCell1k.func_77946_l();
		// This handler works on the stack itself, not a copy; the check at the end reads a copy
		// and finds the same types.
		IMEInventoryHandler h = AppEngCellRegistry.getCellHandler( cell );
		assertFalse( AppEngCellRegistry.isCell( COBBLE ) );

		// 1024 bytes, 8 a type, 8 items a byte: one type takes at most 1016 * 8 items.
		assertEquals( 10000 - 8128, h.addItems( AEItemStack.create( new ItemStack( 4, 10000, 0 ) ) ).getStackSize() );
		// The remainder of 1872 is 10000 minus the 8128 that fit, and it fills all 1024 bytes, so
		// no new type fits and one diamond comes back as a non-null remainder.
		assertEquals( 1024, h.usedBytes() );
		assertFalse( h.canHoldNewItem() );
		assertNotNull( h.addItems( AEItemStack.create( DIAMOND ) ) );

		// Taking 8003 of the 8128 leaves 125 cobble, which take 16 bytes (125 over 8, rounded up)
		// plus 8 for the type: 24 bytes.
		h.extractItems( AEItemStack.create( new ItemStack( 4, 8003, 0 ) ) );
		assertEquals( 125, h.countOfItemType( AEItemStack.create( COBBLE ) ) );
		assertEquals( 8 + 16, h.usedBytes() );
		// a new type costs 8 of the 1000 free bytes and may fill the 3 free places of the last byte.
		assertEquals( 992 * 8 + 3, h.getAvailableSpaceByItem( AEItemStack.create( DIAMOND ), 100000 ) );
		// Asking for 500 when 125 remain returns only 125, after which a further extract returns
		// null.
		assertEquals( 125, h.extractItems( AEItemStack.create( new ItemStack( 4, 500, 0 ) ) ).getStackSize() );
		assertNull( h.extractItems( AEItemStack.create( COBBLE ) ) );

		// cells are not stored in cells; 63 types at most.
		assertFalse( h.canAccept( AEItemStack.create( Items.itemCell1k ) ) );
		// Seventy stacks that differ only in damage value each count as a new type, but only 63
		// are taken.
		for (int x = 0; x < 70; x++)
			h.addItems( AEItemStack.create( new ItemStack( 1, 1, x ) ) );
		assertEquals( 63, h.storedItemTypes() );
		assertEquals( 63, AppEngCellRegistry.getCellHandler( cell.func_77946_l() ).storedItemTypes() );
	}

	@Test
	public void chestKeepsItsCellAndNeedsPower()
	{
		TileChest c = grid( 10 );
		ItemStack cell = Items.itemCell1k.func_77946_l();
		// The cell goes straight into cellinv, not through a GUI slot.
		c.cellinv.func_70299_a( 0, cell );
		c.addItem( new ItemStack( 264, 7, 0 ), true, null );

		NBTTagCompound tag = new NBTTagCompound();
		// The loaded chest is read back from the saved tag, and its cell stack still holds the 7
		// diamonds.
		c.func_70310_b( tag );
		TileChest loaded = new TileChest();
		loaded.func_70307_a( tag );
		assertEquals( 7, inCell( loaded.cellinv.func_70301_a( 0 ), DIAMOND ) );

		// without a grid and with no power of its own the chest takes nothing.
		TileChest alone = ModHost.place( Blocks.blkChest, 10, 64, 9 );
		alone.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		ModHost.tick( 1 );
		assertEquals( 0, alone.addItem( new ItemStack( 264, 7, 0 ), true, null ) );

		// a player's stack through the chest's view: its own store pays 2 units an item at a multiplier of 2.
		AppEngConfiguration.powerUsageMultiplier = 2;
		alone.addMEPower( 100 );
		EntityPlayerMP p = new EntityPlayerMP( ModHost.world, "p" );
		Block.field_71973_m[Blocks.blkChest.field_77993_c].func_71903_a( ModHost.world, 10, 64, 9, p, 1, 0, 0, 0 );
		p.field_71071_by.func_70437_b( new ItemStack( 280, 60, 0 ) );
		// Holding 60 on the cursor and clicking slot 0 stores items until the 100 units run out:
		// at 2 units each that is 50, leaving 10 on the cursor and 0 in the store.
		p.field_71070_bA.func_75144_a( 0, 0, 0, p );
		assertEquals( 10, p.field_71071_by.func_70445_o().field_77994_a );
		assertEquals( 0, alone.storedPower, 0.01 );
		// The multiplier is a static shared by every later test, so it is set back at once.
		AppEngConfiguration.powerUsageMultiplier = 1;

		// on a network without power the chest pays its drain from its own store until it is empty.
		ModHost.place( Blocks.blkController, 10, 64, 6 );
		TileChest unpowered = ModHost.place( Blocks.blkChest, 10, 64, 5 );
		unpowered.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		ModHost.tick( 2 );
		unpowered.addMEPower( 1 );
		// Twenty ticks of drain use up the single unit, after which addItem accepts nothing.
		ModHost.tick( 20 );
		assertEquals( 0, unpowered.storedPower, 0.01 );
		assertEquals( 0, unpowered.addItem( new ItemStack( 24, 4, 0 ), true, null ) );
	}

	@Test
	public void brokenChestDropsItsCellAtAnyHeight()
	{
		World w = ModHost.boot();
		EntityPlayerMP p = new EntityPlayerMP( w, "p" );
		// the world's floor and ceiling as well.
		for (int y : new int[] { 0, 100, 255 })
		{
			TileChest c = ModHost.place( Blocks.blkChest, 20, y, 0 );
			c.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
			// The entity count is taken before the break, so the drop is the entity at that index.
			int entities = w.field_72996_f.size();
			Block.field_71973_m[Blocks.blkChest.field_77993_c].removeBlockByPlayer( w, p, 20, y, 0 );
			// The message carries y so a failure names the height.
			assertEquals( "y=" + y, entities + 1, w.field_72996_f.size() );
			assertTrue( Platform.isSameItemType( Items.itemCell1k, ((EntityItem) w.field_72996_f.get( entities )).func_92059_d() ) );
		}
	}

}

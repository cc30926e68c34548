/*
 * Tests the import bus and provides net and stored, which the export bus and interface tests also
 * use. net places a controller, an energy cell, an ME chest with a fresh 1k cell, the given bus
 * item used on the chest's east face, and a block at x+4 that the tests read as a vanilla chest.
 * It then ticks and adds power. Each test fills that chest, ticks and checks what reached the cell
 * array by filter or by damage, or that items stay when there is no room.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.util.AEItemStack;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraftforge.common.FakePlayer;
import org.junit.Test;

public class ImportBusTest
{

	/**
	 * Booted once; the export bus and interface tests call into this class as well.
	 */
	static
	{
		ModHost.boot();
	}

	// controller, energy cell, ME chest with a 1k cell, the bus at x+3 and a vanilla chest at x+4.
	static TileController net(int x, int z, ItemStack bus)
	{
		TileController tc = ModHost.place( Blocks.blkController, x, 64, z );
		TileEnergyCell ec = ModHost.place( Blocks.blkEnergyCell, x + 1, 64, z );
		TileChest mc = ModHost.place( Blocks.blkChest, x + 2, 64, z );
		mc.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		// a player puts the bus on the ME chest's east face (side 5): it faces east, away from the chest.
		bus.func_77973_b().func_77648_a( bus.func_77946_l(), new FakePlayer( ModHost.world, "t" ), ModHost.world, x + 2, 64, z, 5, 1, 0.5f, 0.5f );
		ModHost.place( new ItemStack( 54, 1, 0 ), x + 4, 64, z );
		// Ticks come before and after the power, so the blocks have been updated before and after
		// the energy cell is filled.
		ModHost.tick( 5 );
		ec.addMEPower( 100000 );
		ModHost.tick( 5 );
		return tc;
	}

	static long stored(TileController tc, ItemStack is)
	{
		// Counts through the controller's cell array, which holds the ME chest's cell.
		return tc.getCellArray().countOfItemType( AEItemStack.create( is ) );
	}

	@Test
	public void importBusPullsChestIntoNetwork()
	{
		TileController tc = net( 0, 0, Blocks.blkInputCableBasic );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 4, 64, 0 );
		chest.func_70299_a( 0, new ItemStack( Item.field_77702_n, 5, 0 ) );
		// All 5 items are pulled, and the chest slot is left null.
		ModHost.tick( 200 );
		assertEquals( 5, stored( tc, new ItemStack( Item.field_77702_n, 1, 0 ) ) );
		assertNull( chest.func_70301_a( 0 ) );
	}

	static ItemStack knife(int damage)
	{
		// The damage value gives the knife's wear for the fuzzy tests.
		return new ItemStack( Items.toolQuartzKnife.field_77993_c, 1, damage );
	}

	@Test
	public void precisionBusPullsOnlyFilteredItems()
	{
		TileController tc = net( 10, 0, Blocks.blkInputCablePrecision );
		TileInputCable bus = (TileInputCable) ModHost.world.func_72796_p( 13, 64, 0 );
		// The filter sits in slot 3, not 0, and still applies.
		bus.item.func_70299_a( 3, new ItemStack( Item.field_77703_o ) );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 14, 64, 0 );
		chest.func_70299_a( 0, new ItemStack( Item.field_77702_n, 5, 0 ) );
		chest.func_70299_a( 1, new ItemStack( Item.field_77703_o, 7, 0 ) );
		ModHost.tick( 300 );
		assertEquals( 7, stored( tc, new ItemStack( Item.field_77703_o ) ) );
		assertEquals( 0, stored( tc, new ItemStack( Item.field_77702_n ) ) );
		// Only the 7 filtered items move; the 5 unfiltered stay in slot 0.
		assertEquals( 5, chest.func_70301_a( 0 ).field_77994_a );
	}

	@Test
	public void fuzzyBusMatchesByDurability()
	{
		TileController tc = net( 20, 0, Blocks.blkInputCableFuzzy );
		TileInputCable bus = (TileInputCable) ModHost.world.func_72796_p( 23, 64, 0 );
		bus.item.func_70299_a( 0, knife( 30 ) );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 24, 64, 0 );
		chest.func_70299_a( 0, knife( 0 ) );
		chest.func_70299_a( 1, knife( 12 ) );
		ModHost.tick( 300 );
		// The damage-30 filter pulls the knife damaged 12 and leaves the undamaged one in slot 0.
		assertEquals( 1, stored( tc, knife( 12 ) ) );
		assertNull( chest.func_70301_a( 1 ) );
		assertNotNull( chest.func_70301_a( 0 ) );
	}

	@Test
	public void busLeavesItemsWhenNetworkHasNoRoom()
	{
		TileController tc = net( 30, 0, Blocks.blkInputCableBasic );
		((TileChest) ModHost.world.func_72796_p( 32, 64, 0 )).cellinv.func_70299_a( 0, null );
		TileEntityChest chest = (TileEntityChest) ModHost.world.func_72796_p( 34, 64, 0 );
		chest.func_70299_a( 0, new ItemStack( Item.field_77702_n, 5, 0 ) );
		ModHost.tick( 100 );
		assertEquals( 5, chest.func_70301_a( 0 ).field_77994_a );
		assertEquals( 0, stored( tc, new ItemStack( Item.field_77702_n ) ) );
	}

}

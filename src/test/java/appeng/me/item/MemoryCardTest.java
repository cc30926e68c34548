/*
 * Checks that a memory card copies a device's settings to another device of the same kind, and
 * that dismantling with the wrench keeps an energy cell's stored energy and a bus's filter in the
 * dropped item. click() makes a fresh player who holds an item and right-clicks. use() places a
 * block item on top of a block. dismantle() sneak-clicks with the wrench and returns the one item
 * entity that appears. Every test shares the static world and works at its own x: 0, 10 or 20.
 */
package appeng.me.item;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.me.tile.TileEnergyCell;
import appeng.me.tile.TileInputCable;
import appeng.me.tile.TileOutputCable;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import org.junit.Test;

public class MemoryCardTest
{

	static World w = ModHost.boot();

	// the mod's own wrench: with only this mod loaded it is the one that dismantles
	static ItemStack wrench = Items.toolQuartzWrench.func_77946_l();

	// right click; when sneaking the game uses the item, unless the item passes the click on to the block
	static EntityPlayer click(int x, int y, int z, ItemStack is, boolean sneak)
	{
		EntityPlayer p = new EntityPlayer( w, "tester" );
		// The item goes into the first main-inventory slot. A new player per click means
		// chatMessages.get(0) is the reply to that click alone.
		p.field_71071_by.field_70462_a[0] = is;
		p.func_70095_a( sneak );
		// Unless the item asks to pass the click on, a sneaking click goes to the item's
		// func_77648_a. Every other click activates the block.
		if ( sneak && !is.func_77973_b().shouldPassSneakingClickToBlock( w, x, y, z ) )
			is.func_77973_b().func_77648_a( is, p, w, x, y, z, 1, 0.5f, 0.5f, 0.5f );
		else
			Block.field_71973_m[w.func_72798_a( x, y, z )].func_71903_a( w, x, y, z, p, 1, 0.5f, 0.5f, 0.5f );
		return p;
	}

	// uses the block item on top of the block at x, y, z and returns the placed tile
	static <T> T use(ItemStack is, int x, int y, int z)
	{
		EntityPlayer p = new EntityPlayer( w, "tester" );
		is.func_77973_b().func_77648_a( is, p, w, x, y, z, 1, 0.5f, 0.5f, 0.5f );
		// The item is used on the top face, side 1, so the new block and its tile are at y + 1. T
		// is whatever tile type the caller assigns the result to.
		return (T) w.func_72796_p( x, y + 1, z );
	}

	// removes the block with a sneaking wrench click and returns what dropped
	static ItemStack dismantle(ItemStack wrench, int x, int y, int z)
	{
		// The number of entities before the click gives the index where the single new entity, the
		// drop, is expected.
		int entities = w.field_72996_f.size();
		click( x, y, z, wrench, true );
		assertEquals( 0, w.func_72798_a( x, y, z ) );
		assertEquals( entities + 1, w.field_72996_f.size() );
		return ((EntityItem) w.field_72996_f.get( entities )).func_92059_d();
	}

	@Test
	public void cardCopiesSettingsToTheSameKindOfTile()
	{
		TileInputCable a = ModHost.place( Blocks.blkInputCablePrecision, 0, 64, 0 );
		TileInputCable b = ModHost.place( Blocks.blkInputCablePrecision, 0, 64, 2 );
		ModHost.place( Blocks.blkEnergyCell, 0, 64, 4 );
		a.item.func_70299_a( 3, new ItemStack( Item.field_77702_n ) );
		ItemStack card = Items.itemMemoryCard.func_77946_l();

		// A sneaking click with the card on bus a saves its settings, and the card's info text
		// then names the kind of device.
		EntityPlayer p = click( 0, 64, 0, card, true );
		assertEquals( "Settings saved to the memory card.", p.chatMessages.get( 0 ) );
		assertTrue( card.func_82840_a( p, false ).contains( "ME Precision Import Bus" ) );
		// A plain click on bus b loads the settings, so b's slot 3 gets the same item as a's.
		assertEquals( "Settings loaded from the memory card.", click( 0, 64, 2, card, false ).chatMessages.get( 0 ) );
		assertEquals( Item.field_77702_n.field_77779_bT, b.item.func_70301_a( 3 ).field_77993_c );
		// The energy cell at z 4 is a different kind of device, so the card refuses it.
		assertEquals( "This memory card holds the settings of another device.", click( 0, 64, 4, card, false ).chatMessages.get( 0 ) );
	}

	@Test
	public void dismantledEnergyCellKeepsItsEnergy()
	{
		ModHost.place( Blocks.blkQuartz, 10, 64, 0 );
		ItemStack cell = Blocks.blkEnergyCell.func_77946_l();
		cell.func_77982_d( new NBTTagCompound() );
		// The energy is set on the item's tag before placing, and the placed cell's power must
		// show all 150000.
		cell.func_77978_p().func_74768_a( "storedEnergy", 150000 );
		TileEnergyCell ec = use( cell, 10, 64, 0 );
		assertEquals( 150000, ec.getMECurrentPower(), 0 );

		// The cell was placed on the quartz block at y 64, so it stands at y 65.
		ItemStack drop = dismantle( wrench, 10, 65, 0 );
		assertEquals( 150000, drop.func_77978_p().func_74762_e( "storedEnergy" ) );
		// Placing the dropped item again gives the same 150000, so the energy survives a full
		// round trip.
		assertEquals( 150000, ((TileEnergyCell) use( drop, 10, 64, 0 )).getMECurrentPower(), 0 );
	}

	@Test
	public void dismantledBusKeepsItsSettings()
	{
		ModHost.place( Blocks.blkQuartz, 20, 64, 0 );
		TileOutputCable a = use( Blocks.blkOutputCablePrecision.func_77946_l(), 20, 64, 0 );
		a.item.func_70299_a( 0, new ItemStack( Item.field_77702_n ) );

		ItemStack drop = dismantle( wrench, 20, 65, 0 );
		TileOutputCable b = use( drop, 20, 64, 0 );
		// The filter in slot 0 comes back on the bus placed from the drop.
		assertEquals( Item.field_77702_n.field_77779_bT, b.item.func_70301_a( 0 ).field_77993_c );
	}

}

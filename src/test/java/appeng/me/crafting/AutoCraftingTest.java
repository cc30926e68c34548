/*
 * Checks that patterns in an interface's Crafting inventory let the network carry out crafting
 * requests. Each test calls network() to build a powered grid with a controller, an energy cell, a
 * chest holding a 1k cell, and an interface, and pattern() to encode the recipes it puts into the
 * interface. It then ticks the world, calls requestCrafting, ticks again, and reads the results
 * through count(). Every test builds its network at its own x in the world from ModHost.boot().
 * The tests cover crafting missing ingredients, waiting for inputs, pushing ingredients into a
 * neighbouring inventory, dropped leftovers and ingredients that are used up.
 */
package appeng.me.crafting;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileController;
import appeng.me.tile.TileEnergyCell;
import appeng.me.tile.TileInterfaceBase;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.Test;

public class AutoCraftingTest
{

	/**
	 * The networks sit 10 blocks apart in x, at 30, 40, 50, 70 and 80, and reach from x-2 to x+1,
	 * so no two tests' blocks touch.
	 */
	World w = ModHost.boot();

	public static ItemStack of(ItemStack is, int n)
	{
		ItemStack o = is.func_77946_l();
		// This size is the amount the caller asks for or stores: of(Materials.matQuartz, 9) puts
		// nine quartz into the chest.
		o.field_77994_a = n;
		return o;
	}

	// an encoded pattern of a 2x2 (or 1x2 when c and d are null) grid of the given items.
	public static ItemStack pattern(ItemStack out, ItemStack a, ItemStack b, ItemStack c, ItemStack d)
	{
		ItemStack pat = Items.itemEncodedAsemblerPattern.func_77946_l();
		// The nine entries fill the 3x3 grid row by row, so a and b form the top-left pair and c
		// and d the pair below them; the third column and the third row stay empty.
		Util.getAssemblerPattern( pat ).encodePattern( new ItemStack[] { a, b, null, c, d, null, null, null, null }, out );
		return pat;
	}

	// a powered network at x: controller, energy cell above it, chest with a 1k cell east, interface west.
	TileInterfaceBase network(int x, ItemStack stored)
	{
		ModHost.place( Blocks.blkController, x, 64, 0 );
		TileEnergyCell ec = ModHost.place( Blocks.blkEnergyCell, x, 65, 0 );
		TileChest chest = ModHost.place( Blocks.blkChest, x + 1, 64, 0 );
		TileInterfaceBase ib = ModHost.place( Blocks.blkInterface, x - 1, 64, 0 );
		ModHost.tick( 2 );
		ec.addMEPower( 100000 );
		chest.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		// The stack goes into chest slot 0, but the tests later count it through the grid's cell
		// array, so it is expected to reach the cell during the two ticks that follow.
		chest.func_70299_a( 0, stored );
		ModHost.tick( 2 );
		return ib;
	}

	long count(TileInterfaceBase ib, ItemStack is)
	{
		// This is the network-wide total of that item type in the cell array, not the contents of
		// a single slot.
		return ib.getGrid().getCellArray().countOfItemType( AEItemStack.create( is ) );
	}

	@Test
	public void requestCraftsThroughInterfacePattern()
	{
		TileInterfaceBase ib = network( 30, of( Materials.matQuartz, 9 ) );
		ItemStack q = Materials.matQuartz;
		ib.Crafting.func_70299_a( 0, pattern( Blocks.blkQuartz, q, q, q, q ) );
		ModHost.tick( 21 );
		assertTrue( Platform.isSameItem( ib.getCraftingOptions().get( 0 ), Blocks.blkQuartz ) );

		assertNotNull( ib.requestCrafting( of( Blocks.blkQuartz, 2 ), true ) );
		ModHost.tick( 40 );
		assertEquals( 2, count( ib, Blocks.blkQuartz ) );
		// Two blocks take 2 * 4 = 8 of the 9 quartz, which leaves 1.
		assertEquals( 1, count( ib, q ) );
	}

	// a missing block is crafted first; the quartz it lacks is waited for until it arrives.
	@Test
	public void missingIngredientsAreCraftedOrWaitedFor()
	{
		TileInterfaceBase ib = network( 40, of( Materials.matQuartz, 4 ) );
		ItemStack q = Materials.matQuartz, b = Blocks.blkQuartz;
		ib.Crafting.func_70299_a( 0, pattern( b, q, q, q, q ) );
		// Each b sits in the first column, one in row 0 and one in row 1, so two blocks standing
		// one above the other give two pillars.
		ib.Crafting.func_70299_a( 1, pattern( of( Blocks.blkQuartzPiller, 2 ), b, null, b, null ) );
		ModHost.tick( 21 );

		assertNotNull( ib.requestCrafting( of( Blocks.blkQuartzPiller, 2 ), true ) );
		ModHost.tick( 40 );
		// Two pillars need two blocks, which is 8 quartz, but only 4 are stored. One block gets
		// crafted and waits in the network, and no pillar is made.
		assertEquals( 1, count( ib, b ) );
		assertEquals( 0, count( ib, Blocks.blkQuartzPiller ) );

		TileChest chest = (TileChest) w.func_72796_p( 41, 64, 0 );
		// Four more quartz are enough for the second block, so the pillar craft can finish and use
		// up both blocks.
		chest.func_70299_a( 0, of( q, 4 ) );
		ModHost.tick( 40 );
		assertEquals( 0, count( ib, b ) );
		assertEquals( 2, count( ib, Blocks.blkQuartzPiller ) );
	}

	// a pattern no crafting grid makes is pushed into the inventory beside the interface, and its
	// output is waited for.
	@Test
	public void processingPatternPushesIngredients()
	{
		TileInterfaceBase ib = network( 50, of( Materials.matQuartz, 5 ) );
		// This places a block at x-2, directly west of the interface at x-1, and its tile becomes
		// the inventory the processing pattern fills.
		w.func_72832_d( 48, 64, 0, Block.field_72077_au.field_71990_ca, 0, 3 );
		IInventory target = (IInventory) w.func_72796_p( 48, 64, 0 );
		ib.Crafting.func_70299_a( 0, pattern( Materials.matSilicon, Materials.matQuartz, null, null, null ) );
		ModHost.tick( 21 );

		assertNotNull( ib.requestCrafting( of( Materials.matSilicon, 2 ), true ) );
		ModHost.tick( 40 );
		// Two silicon take one quartz each, so 5 - 2 = 3 quartz remain, and both pushed quartz end
		// up stacked in the target's slot 0.
		assertEquals( 3, count( ib, Materials.matQuartz ) );
		assertEquals( 2, target.func_70301_a( 0 ).field_77994_a );

		// The controller keeps the pending request, and its amount stays at 2 while the output has
		// not yet come back.
		CraftRequest cr = ((TileController) ib.getGrid().getController()).lastCraftingRequest;
		assertEquals( 2, cr.getAmount() );
		((TileChest) w.func_72796_p( 51, 64, 0 )).func_70299_a( 0, of( Materials.matSilicon, 2 ) );
		// Putting two silicon into the chest at x+1 brings them into the network, and they count
		// against the open request until it reaches 0.
		ModHost.tick( 2 );
		assertEquals( 0, cr.getAmount() );
		assertEquals( 2, count( ib, Materials.matSilicon ) );
	}

	// in a cell at 62 of its 63 types the worn knife has no room and is dropped; the craft still counts.
	@Test
	public void droppedLeftoverStillCountsAsMade()
	{
		ItemStack knife = new ItemStack( ModHost.mod.registration.itemCrystalKnife );
		TileInterfaceBase ib = network( 70, knife );
		ItemStack r = new ItemStack( Item.field_77767_aC ), g = new ItemStack( Item.field_77717_p );
		// With the chest's knife and this second one there are two undamaged knives, so the craft
		// takes one and leaves the single knife that is asserted at the end.
		for (ItemStack is : new ItemStack[] { of( r, 4 ), of( g, 4 ), of( Materials.matSilicon, 2 ), knife })
			Platform.addItems( ib.getGrid().getCellArray(), is );
		// These add 58 variants with damage 0 to 57, each its own type, so together with the
		// knife, r, g and silicon the cell holds 62 types.
		for (int x = 0; x < 58; x++)
			Platform.addItems( ib.getGrid().getCellArray(), new ItemStack( Item.field_77756_aW, 1, x ) );
		ItemStack pat = Items.itemEncodedAsemblerPattern.func_77946_l();
		// Row by row, the knife sits at the top middle, r g r fills the middle row, and the
		// silicon sits at the bottom middle. That is why one craft lowers g from 4 to 3.
		Util.getAssemblerPattern( pat ).encodePattern( new ItemStack[] { null, knife, null, r, g, r, null, Materials.matSilicon, null }, Materials.matProcessorBasicUncooked );
		ib.Crafting.func_70299_a( 0, pat );
		ModHost.tick( 21 );
		assertNotNull( ib.requestCrafting( of( Materials.matProcessorBasicUncooked, 1 ), true ) );
		ModHost.tick( 40 );
		assertEquals( 1, count( ib, Materials.matProcessorBasicUncooked ) );
		assertEquals( 3, count( ib, g ) );
		assertEquals( 1, count( ib, knife ) );
	}

	// an ingredient whose container is used up (none comes back) is spent, and the request is made once.
	@Test
	public void ingredientWithNoContainerLeftIsUsedUp()
	{
		// Item 5000 overrides func_77634_r to return true. The shapeless recipe below combines one
		// of it with one quartz to make d.
		ItemStack used = new ItemStack( new Item( 5000 )
		{
			@Override
			public boolean func_77634_r()
			{
				return true;
			}
		} ), d = new ItemStack( Item.field_77702_n ), q = Materials.matQuartz;
		GameRegistry.addShapelessRecipe( d, used, q );
		// Two of these items start in the chest, and the quartz goes straight into the cell.
		TileInterfaceBase ib = network( 80, of( used, 2 ) );
		Platform.addItems( ib.getGrid().getCellArray(), of( q, 2 ) );
		ib.Crafting.func_70299_a( 0, pattern( d, used, q, null, null ) );
		ModHost.tick( 21 );

		assertNotNull( ib.requestCrafting( d, true ) );
		ModHost.tick( 40 );
		assertEquals( 1, count( ib, d ) );
		// One item out of two remains and exactly one d exists, so the request was crafted only
		// once.
		assertEquals( 1, count( ib, used ) );
	}

}

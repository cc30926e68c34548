package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.util.ICraftingPatternMAC;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.Test;

public class PatternEncoderTest
{

	/**
	 * JUnit makes a new instance for each test, so every test boots and gets a new player.
	 */
	World w = ModHost.boot();
	EntityPlayerMP p = new EntityPlayerMP( w, "tester" );

	// opens the encoder's GUI by a click on the block and lays out the grid with copies of the held stacks.
	Container open(TilePatternEncoder te, ItemStack... grid)
	{
		Block.field_71973_m[Blocks.blkPatternEncoder.field_77993_c].func_71903_a( w, te.field_70329_l, te.field_70330_m, te.field_70327_n, p, 1, 0, 0, 0 );
		Container c = p.field_71070_bA;
		for (int x = 0; x < grid.length; x++)
		{
			p.field_71071_by.func_70437_b( grid[x] );
			c.func_75144_a( x, 0, 0, p );
		}
		// The cursor is emptied so no held stack carries into later clicks.
		p.field_71071_by.func_70437_b( null );
		return c;
	}

	List<String> tooltip(ItemStack is)
	{
		List<String> lines = new ArrayList<String>();
		is.func_77973_b().func_77624_a( is, p, lines, false );
		return lines;
	}

	@Test
	public void encodesBlankPatternAndShowsRecipe()
	{
		TilePatternEncoder te = ModHost.place( Blocks.blkPatternEncoder, 10, 64, 10 );
		ItemStack q = Materials.matQuartz;
		Container c = open( te, q, q, null, q, q );
		// Slot 9 of the recipe is the output: four quartz in a 2x2 make a block.
		assertTrue( Platform.isSameItem( te.recipe.func_70301_a( 9 ), Blocks.blkQuartz ) );

		ItemStack blanks = Materials.matBlankPattern.func_77946_l();
		blanks.field_77994_a = 2;
		te.func_70299_a( 0, blanks );
		// Button 0 encodes; a blank must be in slot 0.
		c.func_75140_a( p, 0 );

		// One of the 2 blanks is used, and the pattern lands in slot 1.
		assertEquals( 1, te.func_70301_a( 0 ).field_77994_a );
		ItemStack pat = te.func_70301_a( 1 );
		ICraftingPatternMAC ap = Util.getAssemblerPattern( pat );
		assertTrue( ap.isEncoded() );
		assertEquals( Arrays.asList( "Crafts: 1 Certus Quartz Block", "with 4 Certus Quartz Crystal" ), tooltip( pat ) );

		// a grid slot holds one item of the held stack, as a craft takes one from each slot.
		ItemStack s = new ItemStack( Item.field_77669_D, 5 );
		// Four slots with 5 sticks each still show 4 sticks.
		open( te, null, s, null, s, null, s, null, s, null ).func_75140_a( p, 0 );
		assertEquals( Arrays.asList( "Crafts: 1 Wooden Gear", "with 4 item.stick.name" ), tooltip( te.func_70301_a( 1 ) ) );
	}

	// a grid no recipe matches has no output, so the blank is not used.
	@Test
	public void noOutputEncodesNothing()
	{
		TilePatternEncoder te = ModHost.place( Blocks.blkPatternEncoder, 12, 64, 10 );
		// Quartz and silicon in slots 0 and 2 match no recipe.
		Container c = open( te, Materials.matQuartz, null, Materials.matSilicon );
		te.func_70299_a( 0, Materials.matBlankPattern.func_77946_l() );
		c.func_75140_a( p, 0 );
		assertNull( te.func_70301_a( 1 ) );
		assertEquals( 1, te.func_70301_a( 0 ).field_77994_a );
	}

	// an encoded pattern put in shows its recipe in the grid, also after loading; clear empties the grid.
	@Test
	public void encodedPatternFillsGrid()
	{
		ItemStack pat = Items.itemEncodedAsemblerPattern.func_77946_l();
		ItemStack b = Blocks.blkQuartz;
		// The block sits in grid slots 0 and 3, one above the other.
		Util.getAssemblerPattern( pat ).encodePattern( new ItemStack[] { b, null, null, b, null, null, null, null, null }, Blocks.blkQuartzPiller );
		TilePatternEncoder te = ModHost.place( Blocks.blkPatternEncoder, 14, 64, 10 );
		te.func_70299_a( 1, pat );
		NBTTagCompound tag = new NBTTagCompound();
		te.func_70310_b( tag );
		TilePatternEncoder loaded = new TilePatternEncoder();
		loaded.func_70307_a( tag );
		for (TilePatternEncoder t : new TilePatternEncoder[] { te, loaded })
		{
			assertTrue( Platform.isSameItem( t.recipe.func_70301_a( 3 ), b ) );
			assertNull( t.recipe.func_70301_a( 1 ) );
			assertTrue( Platform.isSameItem( t.recipe.func_70301_a( 9 ), Blocks.blkQuartzPiller ) );
		}

		// the screen sends button id * 2: clear is button 1.
		open( te ).func_75140_a( p, 2 );
		// All 10 slots are checked, output included.
		for (int x = 0; x < 10; x++)
			assertNull( te.recipe.func_70301_a( x ) );

		p.func_70095_a( true );
		// Sneak-using an encoded pattern gives back a blank.
		assertTrue( Platform.isSameItem( pat.func_77973_b().func_77659_a( pat, w, p ), Materials.matBlankPattern ) );
	}

}

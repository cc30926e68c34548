/*
 * Tests quartz blocks: the pillar's axis set by the face clicked, light from the lamp and through
 * the glass, and the phantom crank. hold() gives a new player a stack in the first inventory slot,
 * and use() applies that stack to a block face as a right click would.
 */
package appeng.tech1.block;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.common.base.AppEngMultiBlock;
import appeng.tech1.tile.TilePhantom;
import appeng.util.Platform;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import org.junit.Test;

public class QuartzBlocksTest
{

	static EntityPlayer hold(World w, ItemStack is)
	{
		EntityPlayer p = new EntityPlayer( w, "tester" );
		// The first slot of the main inventory is the one the player holds.
		p.field_71071_by.field_70462_a[0] = is;
		return p;
	}

	// uses the held block item on a side of the block at x, y, z, as a right click does
	static void use(EntityPlayer p, int x, int y, int z, int side)
	{
		ItemStack is = p.func_71045_bC();
		is.func_77973_b().func_77648_a( is, p, p.field_70170_p, x, y, z, side, 0.5f, 0.5f, 0.5f );
	}

	@Test
	public void pillarTakesItsAxisFromTheClickedFace()
	{
		World w = ModHost.boot();
		ModHost.place( Blocks.blkQuartz, 0, 70, 0 );
		EntityPlayer p = hold( w, Blocks.blkQuartzPiller.func_77946_l() );
		p.func_71045_bC().field_77994_a = 3;
		// Side 2 is the north face, so the pillar goes to (0, 70, -1); side 5 puts it east at (1,
		// 70, 0) and side 1 on top at (0, 71, 0); the three uses empty the stack of 3.
		use( p, 0, 70, 0, 2 );
		use( p, 0, 70, 0, 5 );
		use( p, 0, 70, 0, 1 );

		assertEquals( AppEng.getInstance().registration.blkQuartzBlockPillarNS.getMetaData(), w.func_72805_g( 0, 70, -1 ) );
		assertEquals( AppEng.getInstance().registration.blkQuartzBlockPillarEW.getMetaData(), w.func_72805_g( 1, 70, 0 ) );
		assertEquals( Blocks.blkQuartzPiller.func_77960_j(), w.func_72805_g( 0, 71, 0 ) );
		assertEquals( 0, p.func_71045_bC().field_77994_a );
		// a broken pillar of any axis drops the up-down one, so all pillars stack.
		Block b = Block.field_71973_m[Blocks.blkQuartzPiller.field_77993_c];
		assertEquals( Blocks.blkQuartzPiller.func_77960_j(), b.getBlockDropped( w, 1, 70, 0, w.func_72805_g( 1, 70, 0 ), 0 ).get( 0 ).func_77960_j() );
	}

	@Test
	public void lampLightsAndGlassLetsLightThrough()
	{
		World w = ModHost.boot();
		ModHost.place( Blocks.blkQuartzGlass, 10, 70, 0 );
		ModHost.place( Blocks.blkQuartzLamp, 11, 70, 0 );
		ModHost.place( Blocks.blkQuartz, 12, 70, 0 );
		Block b = Block.field_71973_m[Blocks.blkQuartzGlass.field_77993_c];

		// The glass sub-block's block is asked about the lamp and plain quartz positions too, so
		// each answer comes from whichever sub-block sits there.
		assertEquals( 15, b.getLightValue( w, 11, 70, 0 ) );
		assertEquals( 0, b.getLightValue( w, 10, 70, 0 ) );
		assertEquals( 0, ((AppEngMultiBlock) b).getLightOpacity( w, 10, 70, 0 ) );
		assertEquals( 255, ((AppEngMultiBlock) b).getLightOpacity( w, 12, 70, 0 ) );
	}

	@Test
	public void phantomCrankTurnsWhenUsedAndDropsWithoutSupport()
	{
		World w = ModHost.boot();
		ModHost.place( Blocks.blkQuartz, 20, 70, 0 );
		TilePhantom tp = ModHost.place( Blocks.blkPhantom, 20, 71, 0 );
		Block b = Block.field_71973_m[Blocks.blkPhantom.field_77993_c];

		// An empty hand turning the crank sets its counter to 20, which five ticks take down to
		// 15.
		assertTrue( b.func_71903_a( w, 20, 71, 0, hold( w, null ), 1, 0.5f, 0.5f, 0.5f ) );
		assertEquals( 20, tp.Active, 0 );
		ModHost.tick( 5 );
		assertEquals( 15, tp.Active, 0 );

		int entities = w.field_72996_f.size();
		w.func_94571_i( 20, 70, 0 );
		assertEquals( 0, w.func_72798_a( 20, 71, 0 ) );
		// The entity added after the record taken above is the drop, a crank.
		EntityItem drop = (EntityItem) w.field_72996_f.get( entities );
		assertTrue( Platform.isSameItemType( Materials.matCrank, drop.func_92059_d() ) );
	}

}

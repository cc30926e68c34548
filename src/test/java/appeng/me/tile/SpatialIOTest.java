/*
 * Checks that a spatial IO port moves the inside of a pylon box into a storage cell's own
 * dimension on a redstone pulse and back again, and that it moves nothing when the cell is too
 * small or the grid has no power. build() lays out pylons, controller, port and filled energy
 * cells, ticks the world and hands back the port. pulse() then switches the port's west neighbour
 * on and off, and each test reads the world and the storage dimension before and after.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.common.AppEngWorldSettings;
import appeng.world.StorageWorldProvider;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import org.junit.Test;

public class SpatialIOTest
{

	// a block of redstone: powers its neighbours.
	static final Block redstone = new Block( 4000, Material.field_76246_e )
	{

		@Override
		public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
		{
			// 15 is the highest redstone signal level, returned for every side and position, so
			// whatever is beside this block reads as fully powered.
			return 15;
		}

	};

	// a grid beside pylons on three edges of the box of side n at (x, 64, z), whose inside is the
	// region moved, with the given number of full energy cells.
	public static TileSpatialIOPort build(int x, int z, int n, int cells)
	{
		ModHost.boot();
		// With x 0, z 0 and n 4 this lays (0..3, 64, 0), then (3, 64..67, 0), then (3, 67, 0..3),
		// so the corners are placed twice; the inside is 2 by 2 by 2, the 8 blocks the power check
		// in the first test uses.
		for (int i = 0; i < n; i++)
		{
			ModHost.place( Blocks.blkSpatialPylon, x + i, 64, z );
			ModHost.place( Blocks.blkSpatialPylon, x + n - 1, 64 + i, z );
			ModHost.place( Blocks.blkSpatialPylon, x + n - 1, 63 + n, z + i );
		}
		ModHost.place( Blocks.blkController, x - 1, 64, z );
		TileSpatialIOPort port = ModHost.place( Blocks.blkSpatialIOPort, x - 1, 65, z );
		for (int i = 0; i < cells; i++)
			ModHost.place( Blocks.blkEnergyCell, x - 2 - i, 64, z );
		ModHost.tick( 5 );
		for (int i = 0; i < cells; i++)
			((TileEnergyCell) ModHost.world.func_72796_p( x - 2 - i, 64, z )).addMEPower( 200000 );
		ModHost.tick( 21 );
		return port;
	}

	static void pulse(TileSpatialIOPort port)
	{
		// Placing the block and removing it at once takes the port's west neighbour from unpowered
		// to powered and back.
		ModHost.world.func_72832_d( port.field_70329_l - 1, port.field_70330_m, port.field_70327_n, redstone.field_71990_ca, 0, 3 );
		ModHost.world.func_94571_i( port.field_70329_l - 1, port.field_70330_m, port.field_70327_n );
	}

	@Test
	public void pulseMovesRegionIntoCellAndBack()
	{
		TileSpatialIOPort port = build( 0, 0, 4, 1 );
		World w = ModHost.world;
		w.func_72832_d( 1, 65, 1, Block.field_71981_t.field_71990_ca, 0, 3 );
		TileChest chest = ModHost.place( Blocks.blkChest, 2, 65, 1 );
		chest.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		w.func_72832_d( 1, 66, 2, Block.field_72077_au.field_71990_ca, 0, 3 );
		TileEntityChest box = (TileEntityChest) w.func_72796_p( 1, 66, 2 );

		assertEquals( 0.3125f, port.effiency, 0.0001f );
		// 1250 * 8^1.5 / 0.3125 is about 90510 units, well under the 200000 one full cell holds.
		assertEquals( 1250 * Math.pow( 8, 1.5 ) / 0.3125, port.powerRequired, 0.01 );
		port.func_70299_a( 0, Items.itemSpatialCell2.func_77946_l() );
		pulse( port );

		assertNull( port.func_70301_a( 0 ) );
		int dim = port.func_70301_a( 1 ).func_77978_p().func_74762_e( "StorageDim" );
		World store = DimensionManager.getWorld( dim );
		assertTrue( store.field_73011_w instanceof StorageWorldProvider );
		// The region's lowest corner (1, 65, 1) lands at (0, 64, 0) in the cell's dimension, so
		// the ME chest from (2, 65, 1) is looked for at (1, 64, 0).
		assertEquals( Block.field_71981_t.field_71990_ca, store.func_72798_a( 0, 64, 0 ) );
		assertSame( chest, store.func_72796_p( 1, 64, 0 ) );
		assertNotNull( chest.cellinv.func_70301_a( 0 ) );
		assertEquals( 0, w.func_72798_a( 1, 65, 1 ) );
		assertNull( w.func_72796_p( 2, 65, 1 ) );
		// a tile of another mod (not white listed) stays where it is.
		assertSame( box, w.func_72796_p( 1, 66, 2 ) );

		// the world's settings register the cell's dimension again when the server restarts.
		AppEngWorldSettings.getInstance().shutdown();
		assertFalse( DimensionManager.isDimensionRegistered( dim ) );
		AppEngWorldSettings.getInstance().init();
		assertTrue( DimensionManager.isDimensionRegistered( dim ) );

		// Takes the filled cell out of the output slot and puts it back in the input slot for the
		// return trip.
		port.func_70299_a( 0, port.func_70298_a( 1, 1 ) );
		pulse( port );
		assertEquals( Block.field_71981_t.field_71990_ca, w.func_72798_a( 1, 65, 1 ) );
		assertSame( chest, w.func_72796_p( 2, 65, 1 ) );
		assertEquals( 0, store.func_72798_a( 0, 64, 0 ) );
		assertNotNull( port.func_70301_a( 1 ) );
	}

	@Test
	public void cellTooSmallOrNoPowerMovesNothing()
	{
		World w = ModHost.boot();
		// With n 5 the inside is 3 by 3 by 3, x 21..23, y 65..67, z 1..3, so the stone at (23, 67,
		// 3) sits in one corner of it.
		TileSpatialIOPort port = build( 20, 0, 5, 4 );
		w.func_72832_d( 23, 67, 3, Block.field_71981_t.field_71990_ca, 0, 3 );
		// a 3x3x3 region does not fit a cell of 2.
		port.func_70299_a( 0, Items.itemSpatialCell2.func_77946_l() );
		pulse( port );
		assertNotNull( port.func_70301_a( 0 ) );
		assertEquals( Block.field_71981_t.field_71990_ca, w.func_72798_a( 23, 67, 3 ) );

		port.func_70299_a( 0, Items.itemSpatialCell16.func_77946_l() );
		pulse( port );
		assertEquals( 0, w.func_72798_a( 23, 67, 3 ) );

		// No energy cells, so this grid's only power is whatever its controller has.
		TileSpatialIOPort unpowered = build( 40, 0, 4, 0 );
		w.func_72832_d( 41, 65, 1, Block.field_71981_t.field_71990_ca, 0, 3 );
		unpowered.func_70299_a( 0, Items.itemSpatialCell2.func_77946_l() );
		pulse( unpowered );
		assertNotNull( unpowered.func_70301_a( 0 ) );
		assertEquals( Block.field_71981_t.field_71990_ca, w.func_72798_a( 41, 65, 1 ) );
	}

}

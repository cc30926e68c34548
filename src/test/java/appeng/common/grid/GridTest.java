package appeng.common.grid;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.me.tiles.IColoredMETile;
import appeng.me.basetiles.TileME;
import appeng.me.tile.TileController;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import org.junit.Test;

public class GridTest
{

	// a redstone source, as a lever that is on.
	static final Block POWER = new Block( 4000, Material.field_76246_e )
	{
		@Override
		public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
		{
			return 15;
		}
	};

	static World w = ModHost.boot();

	// places a row of blocks along x from x0, then lets the grid settle.
	static TileME[] row(int x0, int z, ItemStack... blocks)
	{
		TileME[] out = new TileME[blocks.length];
		for (int i = 0; i < blocks.length; i++)
			out[i] = ModHost.place( blocks[i], x0 + i, 64, z );
		ModHost.tick( 3 );
		return out;
	}

	@Test
	public void cablesJoinMachinesToOneController()
	{
		TileME[] t = row( 0, 0, Blocks.blkController, Blocks.blkColorlessCable, Blocks.blkCable_Colored[2], Blocks.blkEnergyCell );
		TileController c = (TileController) t[0];
		for (TileME m : t)
			assertSame( c, m.getGrid().getController() );
		assertEquals( 4, c.getParts().size() );

		w.func_94571_i( 1, 64, 0 );
		ModHost.tick( 3 );
		assertNull( t[2].getGrid() );
		assertNull( t[3].getGrid() );
		assertEquals( 1, c.getParts().size() );
	}

	@Test
	public void differentColoursDoNotJoin()
	{
		TileME[] t = row( 0, 10, Blocks.blkController, Blocks.blkCable_Colored[1], Blocks.blkCable_Colored[2], Blocks.blkEnergyCell );
		assertNotNull( t[1].getGrid() );
		assertNull( t[2].getGrid() );
		assertNull( t[3].getGrid() );

		// a colourless cable between them joins both colours.
		w.func_94571_i( 2, 64, 10 );
		row( 2, 10, Blocks.blkColorlessCable );
		assertSame( t[0], t[3].getGrid().getController() );
	}

	@Test
	public void darkCableCarriesOnlyWithRedstone()
	{
		TileME[] t = row( 0, 20, Blocks.blkController, Blocks.blkDarkCable, Blocks.blkEnergyCell );
		assertNull( t[1].getGrid() );
		assertNull( t[2].getGrid() );

		w.func_72832_d( 1, 65, 20, POWER.field_71990_ca, 0, 3 );
		ModHost.tick( 3 );
		assertSame( t[0], t[2].getGrid().getController() );

		w.func_94571_i( 1, 65, 20 );
		ModHost.tick( 3 );
		assertNull( t[2].getGrid() );
	}

	// a wrench turns the first interface to face the cable: both interfaces leave the grid.
	@Test
	public void machinesCutOffLeaveTheGrid()
	{
		TileME[] t = row( 0, 50, Blocks.blkController, Blocks.blkColorlessCable, Blocks.blkInterface, Blocks.blkInterface );
		assertSame( t[0], t[3].getGrid().getController() );
		// unknown, up, down, north, south, east, west.
		for (int x = 0; x < 6; x++)
			t[2].cycleOrientation();
		ModHost.tick( 3 );
		assertNull( t[2].getGrid() );
		assertNull( t[3].getGrid() );
		assertEquals( 2, ((TileController) t[0]).getParts().size() );
	}

	@Test
	public void twoControllersConflict()
	{
		TileME[] t = row( 0, 30, Blocks.blkController, Blocks.blkColorlessCable, Blocks.blkController );
		assertNull( t[1].getGrid() );
		assertTrue( ((TileController) t[0]).getMsg().contains( "Conflict" ) );

		w.func_94571_i( 2, 64, 30 );
		ModHost.tick( 3 );
		assertSame( t[0], t[1].getGrid().getController() );
	}

	@Test
	public void placingAColouredCableAgainstADarkCableColoursIt()
	{
		TileME[] t = row( 0, 40, Blocks.blkController, Blocks.blkDarkCable );
		w.func_72832_d( 1, 65, 40, POWER.field_71990_ca, 0, 3 );
		ItemStack red = Blocks.blkCable_Colored[1].func_77946_l();
		red.func_77973_b().func_77648_a( red, new EntityPlayer( w, "tester" ), w, 1, 64, 40, 5, 0, 0, 0 );
		TileME blue = row( 1, 41, Blocks.blkCable_Colored[2] )[0];
		assertEquals( 1, ((IColoredMETile) t[1]).getColor() );
		assertSame( t[0], ((TileME) w.func_72796_p( 2, 64, 40 )).getGrid().getController() );
		assertNull( blue.getGrid() );
	}
}

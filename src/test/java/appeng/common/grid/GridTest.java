/*
 * Builds rows of ME blocks in the shared test world and checks how the grid forms: which tiles
 * share a controller, and how colours, dark cables with redstone, machine orientation and a second
 * controller change that. It also checks when a client copy of a cable redraws after a sync. Each
 * test uses its own z row, and row places the blocks then ticks three times so the grid settles
 * before anything is read.
 */
package appeng.common.grid;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.me.tiles.IColoredMETile;
import appeng.common.base.AppEngTile;
import appeng.me.basetiles.TileCableBase;
import appeng.me.basetiles.TileME;
import appeng.me.tile.TileController;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.common.ForgeDirection;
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

	/**
	 * Shared world, booted once for the class.
	 */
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
		// The controller plus three others make four parts.
		assertEquals( 4, c.getParts().size() );

		// Removing the colourless cable at x 1 cuts the coloured cable and the cell off, leaving
		// the controller alone.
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
		// The colour 1 cable joins the controller; the colour 2 cable beside it does not, which
		// also cuts off the cell behind it.
		assertNotNull( t[1].getGrid() );
		assertNull( t[2].getGrid() );
		assertNull( t[3].getGrid() );

		// a colourless cable between them joins both colours.
		w.func_94571_i( 2, 64, 10 );
		// A colourless cable at x 2 sits between the colour 1 cable and the cell.
		row( 2, 10, Blocks.blkColorlessCable );
		assertSame( t[0], t[3].getGrid().getController() );
	}

	@Test
	public void darkCableCarriesOnlyWithRedstone()
	{
		TileME[] t = row( 0, 20, Blocks.blkController, Blocks.blkDarkCable, Blocks.blkEnergyCell );
		// Without redstone the dark cable carries nothing, so the cell behind it stays out.
		assertNull( t[1].getGrid() );
		assertNull( t[2].getGrid() );

		// The power block sits above the dark cable.
		w.func_72832_d( 1, 65, 20, POWER.field_71990_ca, 0, 3 );
		ModHost.tick( 3 );
		assertSame( t[0], t[2].getGrid().getController() );

		// Taking the power away splits the grid again.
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
		// Only the controller and the cable remain.
		assertEquals( 2, ((TileController) t[0]).getParts().size() );
	}

	@Test
	public void twoControllersConflict()
	{
		TileME[] t = row( 0, 30, Blocks.blkController, Blocks.blkColorlessCable, Blocks.blkController );
		// With two controllers the cable joins neither, and the first controller reports a
		// conflict.
		assertNull( t[1].getGrid() );
		assertTrue( ((TileController) t[0]).getMsg().contains( "Conflict" ) );

		// Removing the second controller lets the cable join the first.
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
		// Uses the red cable item on face 5 of the dark cable, placing a red cable at x 2 and
		// colouring the dark cable red.
		red.func_77973_b().func_77648_a( red, new EntityPlayer( w, "tester" ), w, 1, 64, 40, 5, 0, 0, 0 );
		// The blue cable in the next z row stays out because the dark cable is now red.
		TileME blue = row( 1, 41, Blocks.blkCable_Colored[2] )[0];
		assertEquals( 1, ((IColoredMETile) t[1]).getColor() );
		assertSame( t[0], ((TileME) w.func_72796_p( 2, 64, 40 )).getGrid().getController() );
		assertNull( blue.getGrid() );

		// an uncoloured dark cable beside the red one: both sides say they connect.
		TileCableBase plain = ModHost.place( Blocks.blkDarkCable, 1, 64, 39 );
		// The plain cable at z 39 and the red dark cable at z 40 face each other through SOUTH and
		// NORTH.
		assertTrue( plain.isConnected( ForgeDirection.SOUTH ) );
		assertTrue( ((TileCableBase) t[1]).isConnected( ForgeDirection.NORTH ) );
	}

	static int redraws;

	// hands the server cable's packet to its copy in a client world, which counts its redraws.
	static void sync(AppEngTile server, AppEngTile copy)
	{
		// The server tile's update packet carries the cable's state.
		Packet132TileEntityData p = (Packet132TileEntityData) server.getUpdatePacket();
		// The side is flipped to client only while the copy reads the packet, then set back to
		// server.
		FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
		copy.onDataPacket( null, p );
		FMLCommonHandler.instance().effectiveSide = Side.SERVER;
	}

	@Test
	public void clientRedrawsADarkCableWhoseSidesChange()
	{
		// Power is placed first so the dark cable carries from the start.
		w.func_72832_d( 1, 65, 50, POWER.field_71990_ca, 0, 3 );
		TileME[] t = row( 0, 50, Blocks.blkController, Blocks.blkDarkCable );
		// A client world that counts every redraw request at any position.
		World client = new World( new WorldProvider(), true )
		{
			@Override
			public void func_72845_h(int x, int y, int z)
			{
				redraws++;
			}
		};
		// Placed while on the client side so the copy is a client tile.
		FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
		client.func_72832_d( 1, 64, 50, Blocks.blkDarkCable.field_77993_c, Blocks.blkDarkCable.func_77960_j(), 3 );
		AppEngTile copy = (AppEngTile) client.func_72796_p( 1, 64, 50 );
		FMLCommonHandler.instance().effectiveSide = Side.SERVER;
		// An initial sync so later syncs compare against the server's current state.
		sync( t[1], copy );

		// a cable joins the east side: only the connection mask changes.
		row( 2, 50, Blocks.blkColorlessCable );
		// Reset after the initial sync so only later changes count.
		redraws = 0;
		sync( t[1], copy );
		// One changed mask gives exactly one redraw.
		assertEquals( 1, redraws );

		// it is swapped for a covered cable: only the covered mask changes.
		w.func_94571_i( 2, 64, 50 );
		row( 2, 50, Blocks.blkColorlessCableCovered );
		sync( t[1], copy );
		// The second change adds exactly one more.
		assertEquals( 2, redraws );
	}
}

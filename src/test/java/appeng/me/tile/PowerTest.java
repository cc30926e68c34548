package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import net.minecraftforge.common.ForgeDirection;
import org.junit.Test;
import universalelectricity.core.electricity.ElectricityPack;

/**
 * Each test builds at its own z (0, 10, 20, 30 to 32, 40) in the shared world, so grids of
 * different tests never touch.
 */
public class PowerTest
{

	static
	{
		ModHost.boot();
	}

	@Test
	public void relayFeedsTheNetworkAndTheCellKeepsItRunning()
	{
		TileEnergyCell cell = ModHost.place( Blocks.blkEnergyCell, 0, 64, 0 );
		TileController c = ModHost.place( Blocks.blkController, 1, 64, 0 );
		ModHost.place( Blocks.blkColorlessCable, 2, 64, 0 );
		TileTerminal term = ModHost.place( Blocks.blkTerminal, 3, 64, 0 );
		TilePowerRelay relay = ModHost.place( Blocks.blkPowerRelay, 2, 64, 1 );
		// The ticks let the blocks join one grid before the asserts; until energy arrives the
		// terminal has none.
		ModHost.tick( 3 );
		assertSame( c, term.getGrid().getController() );
		assertFalse( term.isPowered() );

		// 10000 RF is 5000 units: the relay passes them to the controller, which keeps 1000 and
		// stores the rest in the cell.
		assertEquals( 10000, relay.receiveEnergy( ForgeDirection.UP, 10000, false ) );
		// A unit is 2 RF: 5000 units less the controller's 1000 leaves 4000 in the cell.
		assertEquals( 4000, cell.getMECurrentPower(), 0.01 );
		ModHost.tick( 2 );
		assertTrue( term.isPowered() );

		// the terminal's 0.5 a tick comes from the controller first, then from the cell.
		ModHost.tick( 2000 );
		assertTrue( term.isPowered() );
		// 2000 ticks at 0.5 cost 1000 units, leaving about 4000 between cell and controller; the
		// tolerance of 2 covers the ticks before.
		assertEquals( 5000 - 1000, cell.getMECurrentPower() + c.storedPower, 2 );
		// The controller's 1000 are spent by now, so the cell must have paid some.
		assertTrue( cell.getMECurrentPower() < 4000 );

		// no power left: the machines stop.
		cell.drainMEPower( 100000 );
		// Both stores are emptied so no source is left for the next tick.
		c.storedPower = 0;
		ModHost.tick( 1 );
		assertFalse( term.isPowered() );
		assertFalse( term.isMachineActive() );
	}

	@Test
	public void fullCellStillPowersTheNetwork()
	{
		TileEnergyCell cell = ModHost.place( Blocks.blkEnergyCell, 0, 64, 10 );
		TileController c = ModHost.place( Blocks.blkController, 1, 64, 10 );
		TileTerminal term = ModHost.place( Blocks.blkTerminal, 2, 64, 10 );
		ModHost.tick( 3 );

		// 600000 RF: the cell fills up and what is left over is refused.
		assertEquals( 2 * (1000 + 200000), c.receiveEnergy( ForgeDirection.UP, 600000, false ) );
		// 600000 RF are 300000 units, but only 1000 fit the controller and 200000 the cell: 201000
		// units, 402000 RF, are taken.
		assertEquals( 200000, cell.getMECurrentPower(), 0.01 );

		// once the controller's own 1000 are used, the cell pays.
		ModHost.tick( 2010 );
		// 2010 ticks at 0.5 cost 1005 units, 5 more than the controller held.
		assertTrue( term.isPowered() );
		assertTrue( cell.getMECurrentPower() < 200000 );

		// asked for more than it holds, the cell refuses and keeps what it has.
		double held = cell.getMECurrentPower();
		// useMEEnergy is all or nothing: a refused request takes nothing.
		assertFalse( cell.useMEEnergy( 300000, "test" ) );
		assertEquals( held, cell.getMECurrentPower(), 0.01 );
	}

	@Test
	public void relayBetweenTwoNetworksFeedsBothWithoutJoiningThem()
	{
		TileController a = ModHost.place( Blocks.blkController, 0, 64, 20 );
		TilePowerRelay relay = ModHost.place( Blocks.blkPowerRelay, 1, 64, 20 );
		TileController b = ModHost.place( Blocks.blkController, 2, 64, 20 );
		ModHost.tick( 3 );
		// The relay sits between the two controllers; neither reports a conflict, so they stay two
		// grids.
		assertFalse( a.getMsg().contains( "Conflict" ) );
		assertFalse( b.getMsg().contains( "Conflict" ) );

		// 1600 RF are 800 units, shared evenly: 400 to each controller.
		assertEquals( 1600, relay.receiveEnergy( ForgeDirection.UP, 1600, false ) );
		assertEquals( 400, a.storedPower, 0.01 );
		assertEquals( 400, b.storedPower, 0.01 );
	}

	@Test
	public void overflowFillsTheCellsInTurnAndMakesNoPower()
	{
		TileController c = ModHost.place( Blocks.blkController, 1, 64, 31 );
		TileEnergyCell[] cells = { ModHost.place( Blocks.blkEnergyCell, 0, 64, 31 ), ModHost.place( Blocks.blkEnergyCell, 2, 64, 31 ),
				ModHost.place( Blocks.blkEnergyCell, 1, 64, 30 ), ModHost.place( Blocks.blkEnergyCell, 1, 64, 32 ), ModHost.place( Blocks.blkEnergyCell, 1, 65, 31 ) };
		ModHost.tick( 3 );
		// Each cell is left 1000 below its cap of 200000.
		for (TileEnergyCell e : cells)
			e.addMEPower( 199000 );
		// 12512 RF are 6256 units: 1000 for the controller, 1000 for each cell and 256 over its cap.
		assertEquals( 12512, c.receiveEnergy( ForgeDirection.UP, 12512, false ) );
		for (TileEnergyCell e : cells)
			assertEquals( 200000, e.getMECurrentPower(), 0.01 );

		// a cell broken before the next tick is dropped; the others take the overflow.
		for (TileEnergyCell e : cells)
			e.drainMEPower( 1000 );
		// cells[0] stands at 0, 64, 31.
		ModHost.world.func_94571_i( 0, 64, 31 );
		// 8000 RF are 4000 units: the controller is already full, so each of the four cells left
		// takes back its 1000.
		assertEquals( 8000, c.receiveEnergy( ForgeDirection.UP, 8000, false ) );
		for (int i = 1; i < cells.length; i++)
			assertEquals( 200000, cells[i].getMECurrentPower(), 0.01 );
		// Only the four remaining cells ask for power.
		assertEquals( 4, c.getPowerRequesters().size() );

		// only what passes the cap comes back: 999.5 + 0.6 is 1000 held and 0.1 back.
		c.storedPower = 999.5f;
		// addMEPower returns the part that did not fit.
		assertEquals( 0.1, c.addMEPower( 0.6 ), 0.001 );
		assertEquals( 1000, c.storedPower, 0.01 );
	}

	@Test
	public void loneRelayReportsWhatItTakes()
	{
		TilePowerRelay relay = ModHost.place( Blocks.blkPowerRelay, 0, 64, 40 );
		ModHost.tick( 3 );
		// The relay stands alone, with no grid, and still takes all 10.
		assertEquals( 10, relay.receiveEnergy( ForgeDirection.UP, 10, true ) );

		// 2000 W are 10000 units, of which the relay holds 8000; full, it takes none of 1000 W.
		assertEquals( 1600, relay.receiveElectricity( ForgeDirection.UP, new ElectricityPack( 2, 1000 ), true ), 0.01 );
		// 2 by 1000 is 2000 W, 10000 units; 8000 fit and are returned as 1600 W, so 5 units make
		// one W.
		assertEquals( 8000, relay.getMECurrentPower(), 0.01 );
		// Once full, the relay takes nothing, whatever the last argument.
		assertEquals( 0, relay.receiveElectricity( ForgeDirection.UP, new ElectricityPack( 1, 1000 ), true ), 0.01 );
		assertEquals( 0, relay.receiveElectricity( ForgeDirection.UP, new ElectricityPack( 1, 1000 ), false ), 0.01 );
	}
}

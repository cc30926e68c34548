/*
 * Checks the redstone modes of the Precision import and export buses. bus() builds a network
 * through ImportBusTest.net, sets the mode and a diamond filter, and puts 20 diamonds at the bus's
 * source. power() places or clears a powered block on top of the bus, and moved() ticks and then
 * reads the running total at the destination. Each mode gets its own x, and each direction and
 * test gets its own z, in the shared static world.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.me.basetiles.TileME;
import appeng.util.AEItemStack;
import appeng.util.Platform;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import org.junit.Test;

public class BusRedstoneTest
{

	// a redstone source, as a lever that is on.
	static final Block POWER = new Block( 4000, Material.field_76246_e )
	{
		@Override
		public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
		{
			// This returns 15 whatever the position or side.
			return 15;
		}
	};

	static World w = ModHost.boot();

	// a Precision import or export bus at x+3, in the mode, filtered on diamonds.
	static void bus(int x, int z, boolean export, String mode)
	{
		ImportBusTest.net( x, z, export ? Blocks.blkOutputCablePrecision : Blocks.blkInputCablePrecision );
		// The bus is the tile at x+3. Its mode is set by the string key, and its configuration
		// slot 0 holds the filter.
		IConfigureableTile b = (IConfigureableTile) w.func_72796_p( x + 3, 64, z );
		b.setConfiguration( "RedstoneModeInput", mode );
		b.getConfiguration().func_70299_a( 0, new ItemStack( Item.field_77702_n ) );
		fill( x, z, export );
	}

	// 20 diamonds more where the bus takes from: the network to export, the chest to import.
	static void fill(int x, int z, boolean export)
	{
		ItemStack dia = new ItemStack( Item.field_77702_n, 20, 0 );
		if ( export )
			Platform.addItems( ((TileME) w.func_72796_p( x + 3, 64, z )).getGrid().getCellArray(), dia );
		else
			((TileEntityChest) w.func_72796_p( x + 4, 64, z )).func_70299_a( 0, dia );
	}

	// diamonds the bus has delivered after the ticks.
	static long moved(int x, int z, boolean export, int ticks)
	{
		ModHost.tick( ticks );
		// The result is the total at the destination since the bus was built: the network's count
		// for import, and the chest's slot 0 for export, where an empty slot counts as 0.
		if ( !export )
			return ((TileME) w.func_72796_p( x + 3, 64, z )).getGrid().getCellArray().countOfItemType( AEItemStack.create( new ItemStack( Item.field_77702_n ) ) );
		ItemStack is = ((TileEntityChest) w.func_72796_p( x + 4, 64, z )).func_70301_a( 0 );
		return is == null ? 0 : is.field_77994_a;
	}

	// a powered block on top of the bus.
	static void power(int x, int z, boolean on)
	{
		// Block id 0 clears the spot, which removes the signal.
		w.func_72832_d( x + 3, 65, z, on ? POWER.field_71990_ca : 0, 0, 3 );
	}

	@Test
	public void ignoreAndLevelModesFollowTheSignal()
	{
		for (int e = 0; e < 2; e++)
		{
			boolean ex = e == 1;
			// Import uses e 0 at z 0 and export uses e 1 at z 10, and the modes sit at x 0, 10 and
			// 20, so the six setups never share blocks.
			int z = e * 10;
			bus( 0, z, ex, "Ignore" );
			power( 0, z, true );
			assertEquals( 20, moved( 0, z, ex, 100 ) );

			bus( 10, z, ex, "WhenOn" );
			assertEquals( 0, moved( 10, z, ex, 100 ) );
			power( 10, z, true );
			assertEquals( 20, moved( 10, z, ex, 100 ) );
			power( 10, z, false );
			fill( 10, z, ex );
			// Because moved() counts totals, 20 after refilling 20 more means nothing moved once
			// the signal was off.
			assertEquals( 20, moved( 10, z, ex, 100 ) );

			bus( 20, z, ex, "WhenOff" );
			power( 20, z, true );
			assertEquals( 0, moved( 20, z, ex, 100 ) );
			power( 20, z, false );
			assertEquals( 20, moved( 20, z, ex, 100 ) );
		}
	}

	@Test
	public void onPulseMovesOncePerRisingEdge()
	{
		for (int e = 0; e < 2; e++)
		{
			boolean ex = e == 1;
			// This uses z 30 and 40, clear of the other test's rows, because the world is shared.
			int z = 30 + e * 10;
			bus( 0, z, ex, "OnPulse" );
			assertEquals( 0, moved( 0, z, ex, 100 ) );
			power( 0, z, true );
			assertEquals( 1, moved( 0, z, ex, 100 ) );
			power( 0, z, false );
			// With the signal off for 10 ticks the total stays at 1, and only the next rising edge
			// raises it to 2.
			assertEquals( 1, moved( 0, z, ex, 10 ) );
			power( 0, z, true );
			assertEquals( 2, moved( 0, z, ex, 10 ) );
		}
	}

}

/*
 * Tests P2P tunnels. net builds a powered network with two tunnels and attunes the one at x 2 by a
 * plain click with an item. A memory card then carries its setting to the one at x 3: a sneak
 * click saves it, a plain click applies it. That makes x 2 the input and x 3 an output on the same
 * freq. The tests place a block, a chest or a tank above a tunnel and check redstone, items and
 * fluid reach what is in front of the output. They also check that retuning or re-saving breaks
 * the link and that an attuned tunnel survives save and load.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidHandler;
import org.junit.Test;

public class P2PTunnelTest
{

	/**
	 * One world shared by every test, each of which builds at its own z.
	 */
	static World w = ModHost.boot();

	// a block giving full redstone power on every side (placed on the tunnels' fronts, which face up)
	static Block lever = new Block( 4000, Material.field_76246_e )
	{
		@Override
		public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
		{
			// The same full power is given whatever side is asked.
			return 15;
		}
	};

	// right click on the block at x, 64, z holding is; the game skips the block and uses the item when sneaking
	static boolean click(int x, int z, ItemStack is, boolean sneak)
	{
		// A new player per click, holding the stack in hotbar slot 0, with sneak set as asked.
		EntityPlayer p = new EntityPlayer( w, "tester" );
		p.field_71071_by.field_70462_a[0] = is;
		p.func_70095_a( sneak );
		if ( sneak )
			return is.func_77973_b().func_77648_a( is, p, w, x, 64, z, 1, 0.5f, 0.5f, 0.5f );
		// The return value tells whether the click was handled, which net asserts.
		return Block.field_71973_m[w.func_72798_a( x, 64, z )].func_71903_a( w, x, 64, z, p, 1, 0.5f, 0.5f, 0.5f );
	}

	// powered network: controller, energy cell, then tunnels at 2 (attuned by the item) and 3 paired by a memory card
	static void net(int z, ItemStack attune)
	{
		ModHost.place( Blocks.blkController, 0, 64, z );
		TileEnergyCell ec = ModHost.place( Blocks.blkEnergyCell, 1, 64, z );
		ModHost.place( Blocks.blkP2PTunnel, 2, 64, z );
		ModHost.place( Blocks.blkP2PTunnel, 3, 64, z );
		ModHost.tick( 5 );
		ec.addMEPower( 100000 );
		ModHost.tick( 5 );
		assertTrue( click( 2, z, attune, false ) );
		ModHost.tick( 5 );
		ItemStack card = Items.itemMemoryCard.func_77946_l();
		// A sneak click saves the input tunnel into the card; the plain click that follows applies
		// it to the tunnel at x 3.
		assertTrue( click( 2, z, card, true ) );
		assertTrue( click( 3, z, card, false ) );
		ModHost.tick( 5 );
	}

	static boolean powered(int x, int z)
	{
		// Asks the world about redstone power at the tunnel's position, with side argument 0.
		return w.func_94574_k( x, 64, z, 0 );
	}

	@Test
	public void pairedRedstoneTunnelCarriesTheSignal()
	{
		net( 0, new ItemStack( Item.field_77767_aC ) );
		assertFalse( ((TileP2PTunnel) w.func_72796_p( 3, 64, 0 )).isConnected( ForgeDirection.UP ) ); // its front

		w.func_72832_d( 2, 64, 1, lever.field_71990_ca, 0, 3 ); // beside the input: not read
		assertFalse( powered( 3, 0 ) );
		w.func_72832_d( 2, 65, 0, lever.field_71990_ca, 0, 3 );
		assertTrue( powered( 3, 0 ) );
		// The input itself gives no power; the signal comes out only at the output.
		assertFalse( powered( 2, 0 ) );
		// Attuning with the item made the output tile a TileP2PRedstone.
		assertTrue( w.func_72796_p( 3, 64, 0 ) instanceof TileP2PRedstone );
		w.func_94571_i( 2, 65, 0 );
		assertFalse( powered( 3, 0 ) );

		// a lost input leaves its outputs without a signal
		w.func_72832_d( 2, 65, 0, lever.field_71990_ca, 0, 3 );
		assertTrue( powered( 3, 0 ) );
		// Breaking the input block removes its signal once a few ticks have run.
		w.func_94571_i( 2, 64, 0 );
		ModHost.tick( 5 );
		assertFalse( powered( 3, 0 ) );
	}

	@Test
	public void itemTunnelPutsStacksIntoTheInventoryInFrontOfItsOutput()
	{
		net( 30, new ItemStack( Block.field_72077_au ) );
		ModHost.place( new ItemStack( Block.field_72077_au ), 3, 65, 30 );
		IInventory in = (IInventory) w.func_72796_p( 2, 64, 30 );
		ItemStack is = new ItemStack( Item.field_77702_n, 5, 0 );

		// The input accepts the stack, and setting it lands all 5 in the chest above the output.
		assertTrue( in.func_94041_b( 0, is ) );
		in.func_70299_a( 0, is );
		assertEquals( 5, ((IInventory) w.func_72796_p( 3, 65, 30 )).func_70301_a( 0 ).field_77994_a );
		// The output refuses items put into it directly.
		assertFalse( ((IInventory) w.func_72796_p( 3, 64, 30 )).func_94041_b( 0, is ) );

		// a memory card saved from the output makes it an input of a new frequency: the old input no longer sends to it.
		assertTrue( click( 3, 30, Items.itemMemoryCard.func_77946_l(), true ) );
		in.func_70299_a( 0, new ItemStack( Item.field_77669_D, 5, 0 ) );
		// Slot 0 still holds the first 5 of a different item, so the new items would have gone to
		// slot 1, which stays null.
		assertNull( ((IInventory) w.func_72796_p( 3, 65, 30 )).func_70301_a( 1 ) );
	}

	@Test
	public void retunedInputNoLongerFeedsOutputsOfTheOldTypeAndUnknownItemsDoNotAttune()
	{
		net( 10, new ItemStack( Item.field_77767_aC ) );
		// An item that attunes no tunnel type makes the click fail, and the tunnel is left as it
		// was.
		assertFalse( click( 2, 10, new ItemStack( Item.field_77702_n ), false ) );
		assertTrue( click( 2, 10, new ItemStack( Block.field_72077_au ), false ) );
		ModHost.tick( 5 );
		TileP2PTunnel in = (TileP2PTunnel) w.func_72796_p( 2, 64, 10 );
		assertTrue( in instanceof TileP2PItems );
		// The output keeps the input's freq after the retune.
		assertEquals( ((TileP2PTunnel) w.func_72796_p( 3, 64, 10 )).freq, in.freq );

		w.func_72832_d( 2, 65, 10, lever.field_71990_ca, 0, 3 );
		// A power source above the input no longer powers the output, since the input now carries
		// items.
		assertFalse( powered( 3, 10 ) );
	}

	@Test
	public void attunedTunnelSurvivesSaveAndLoad()
	{
		net( 20, new ItemStack( Item.field_77767_aC ) );
		TileP2PTunnel out = (TileP2PTunnel) w.func_72796_p( 3, 64, 20 );
		NBTTagCompound tag = new NBTTagCompound();
		out.func_70310_b( tag );

		// The tile is rebuilt from the tag alone and keeps its redstone type, its output flag and
		// its freq.
		TileP2PTunnel loaded = (TileP2PTunnel) TileEntity.func_70317_c( tag );
		assertTrue( loaded instanceof TileP2PRedstone );
		assertTrue( loaded.output );
		assertEquals( ((TileP2PTunnel) w.func_72796_p( 2, 64, 20 )).freq, loaded.freq );
	}

	// takes up to 600 of any fluid, only from below
	static class Tank extends TileEntity implements IFluidHandler
	{
		int amount;

		public int fill(ForgeDirection from, FluidStack resource, boolean doFill)
		{
			// Fills only from below, which is where the output tunnel at y 64 sits under the tank
			// at y 65. Traced: 1000 offered, 600 - 0 = 600 taken.
			int n = from == ForgeDirection.DOWN ? Math.min( resource.amount, 600 - amount ) : 0;
			if ( doFill )
				amount += n;
			return n;
		}
	}

	@Test
	public void fluidTunnelAttunedByAFilledBucketFillsTheHandlerInFrontOfItsOutput()
	{
		net( 40, new ItemStack( Item.field_77775_ay ) );
		Tank tank = new Tank();
		w.func_72837_a( 3, 65, 40, tank );
		IFluidHandler in = (IFluidHandler) w.func_72796_p( 2, 64, 40 );

		// A simulated fill reports 500 but leaves the tank at 0.
		assertEquals( 500, in.fill( ForgeDirection.UP, new FluidStack( 1, 500 ), false ) );
		assertEquals( 0, tank.amount );
		// A real fill of 1000 is capped by the tank at 600.
		assertEquals( 600, in.fill( ForgeDirection.UP, new FluidStack( 1, 1000 ), true ) );
		assertEquals( 600, tank.amount );
		// The output tunnel takes no fluid itself.
		assertEquals( 0, ((IFluidHandler) w.func_72796_p( 3, 64, 40 )).fill( ForgeDirection.UP, new FluidStack( 1, 100 ), true ) );
	}

}

package appeng.me.block;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.tile.TileEnergyCell;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import org.junit.Test;

public class CraftingMonitorTest
{

	@Test
	public void opensOnlyForAPoweredNetwork()
	{
		World w = ModHost.boot();
		EntityPlayerMP p = new EntityPlayerMP( w, "tester" );
		ModHost.place( Blocks.blkCraftingMonitor, 2, 64, 0 );
		ModHost.tick( 2 );
		assertTrue( click( w, p ) );
		assertEquals( "There is no ME Controller on this network.", p.chatMessages.get( 0 ) );

		TileEnergyCell cell = ModHost.place( Blocks.blkEnergyCell, 0, 64, 0 );
		ModHost.place( Blocks.blkController, 1, 64, 0 );
		ModHost.tick( 3 );
		click( w, p );
		assertEquals( "The crafting monitor has no power.", p.chatMessages.get( 1 ) );
		assertFalse( p.field_71070_bA instanceof ContainerCraftingMonitor );

		cell.addMEPower( 1000 );
		ModHost.tick( 2 );
		click( w, p );
		assertEquals( 2, p.chatMessages.size() );
		assertTrue( p.field_71070_bA instanceof ContainerCraftingMonitor );
	}

	static boolean click(World w, EntityPlayerMP p)
	{
		return Block.field_71973_m[w.func_72798_a( 2, 64, 0 )].func_71903_a( w, 2, 64, 0, p, 1, 0, 0, 0 );
	}
}

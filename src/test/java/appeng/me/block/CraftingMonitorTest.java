/*
 * Runs the crafting monitor as a client with its own server: the mod is loaded on the client side,
 * then the side is set to server, and show and drawn switch to the client only while they build or
 * draw a screen. One test clicks the monitor through missing controller, missing power and a
 * powered network. The other builds a network with patterns for gold and iron dust, requests
 * crafts and reads the text the screen draws as requests are made and met.
 */
package appeng.me.block;

import static appeng.me.crafting.AutoCraftingTest.of;
import static appeng.me.crafting.AutoCraftingTest.pattern;
import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.gui.AppEngGuiHandler;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileEnergyCell;
import appeng.me.tile.TileInterfaceBase;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import org.junit.Test;

public class CraftingMonitorTest
{

	/**
	 * All side switches go through this one instance.
	 */
	static FMLCommonHandler fch = FMLCommonHandler.instance();

	// the game as a client with its own server: loaded on the client side, then run by the server.
	static World boot()
	{
		fch.effectiveSide = Side.CLIENT;
		World w = ModHost.boot();
		fch.effectiveSide = Side.SERVER;
		return w;
	}

	@Test
	public void opensOnlyForAPoweredNetwork()
	{
		World w = boot();
		EntityPlayerMP p = new EntityPlayerMP( w, "tester" );
		ModHost.place( Blocks.blkCraftingMonitor, 2, 64, 0 );
		ModHost.tick( 2 );
		// The click is handled even when it only sends a chat message.
		assertTrue( click( w, p, 2 ) );
		assertEquals( "There is no ME Controller on this network.", p.chatMessages.get( 0 ) );

		// Energy cell at x 0 and controller at x 1, next to the monitor at x 2.
		TileEnergyCell cell = ModHost.place( Blocks.blkEnergyCell, 0, 64, 0 );
		ModHost.place( Blocks.blkController, 1, 64, 0 );
		ModHost.tick( 3 );
		click( w, p, 2 );
		assertEquals( "The crafting monitor has no power.", p.chatMessages.get( 1 ) );
		assertFalse( p.field_71070_bA instanceof ContainerCraftingMonitor );

		cell.addMEPower( 1000 );
		ModHost.tick( 2 );
		click( w, p, 2 );
		// No new chat message once the network is powered.
		assertEquals( 2, p.chatMessages.size() );
		assertTrue( p.field_71070_bA instanceof ContainerCraftingMonitor );
	}

	// the monitor and the crafting screen show the request last made to be shown (iron dust after
	// gold dust) and how many are still to make, as it changes.
	@Test
	public void monitorAndCraftingScreenShowTheRequest()
	{
		World w = boot();
		EntityPlayerMP p = new EntityPlayerMP( w, "tester" );
		ModHost.place( Blocks.blkController, 20, 64, 0 );
		TileEnergyCell cell = ModHost.place( Blocks.blkEnergyCell, 20, 65, 0 );
		TileChest chest = ModHost.place( Blocks.blkChest, 21, 64, 0 );
		// Interface at x 19, controller 20, chest 21, monitor 22, with the cell above the
		// controller.
		TileInterfaceBase ib = ModHost.place( Blocks.blkInterface, 19, 64, 0 );
		ModHost.place( Blocks.blkCraftingMonitor, 22, 64, 0 );
		ModHost.tick( 2 );
		cell.addMEPower( 100000 );
		// A 1k cell in the chest gives the network storage.
		chest.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		ib.Crafting.func_70299_a( 0, pattern( Materials.matGoldDust, new ItemStack( 266, 1, 0 ), null, null, null ) );
		ib.Crafting.func_70299_a( 1, pattern( Materials.matIronDust, new ItemStack( 265, 1, 0 ), null, null, null ) );
		// Lets the network take in the cell and the patterns.
		ModHost.tick( 21 );

		ib.requestCrafting( of( Materials.matGoldDust, 3 ), true );
		show( p, w, AppEngGuiHandler.GUI_CRAFTINGMONITOR, 22 );
		click( w, p, 22 );
		// The 3 gold dust requested, none made yet.
		assertEquals( "[Crafting Monitor, 3 Gold Dust]", drawn().toString() );

		ib.requestCrafting( of( Materials.matIronDust, 2 ), true );
		ModHost.tick( 1 );
		// The newer iron dust request replaces the gold dust on the monitor.
		assertEquals( "[Crafting Monitor, 2 Iron Dust]", drawn().toString() );
		// One iron dust stored in the chest leaves 1 still to make.
		chest.func_70299_a( 0, of( Materials.matIronDust, 1 ) );
		ModHost.tick( 2 );
		assertEquals( "[Crafting Monitor, 1 Iron Dust]", drawn().toString() );

		show( p, w, AppEngGuiHandler.GUI_CRAFTING, 19 );
		p.openGui( ModHost.mod, AppEngGuiHandler.GUI_CRAFTING.ordinal(), w, 19, 64, 0 );
		// The crafting screen on the interface shows the same remaining count.
		assertEquals( "[Crafting, 1 Iron Dust]", drawn().toString() );
	}

	static boolean click(World w, EntityPlayerMP p, int x)
	{
		// Activates the block at y 64, z 0 through its face 1.
		return Block.field_71973_m[w.func_72798_a( x, 64, 0 )].func_71903_a( w, x, 64, 0, p, 1, 0, 0, 0 );
	}

	// the client's screen of the GUI at x, through the GUI handler.
	static void show(EntityPlayerMP p, World w, AppEngGuiHandler id, int x)
	{
		fch.effectiveSide = Side.CLIENT;
		// The client screen comes from this enum's getClientGuiElement and is set as the game's
		// screen.
		Minecraft.func_71410_x().func_71373_a( (GuiScreen) id.getClientGuiElement( id.ordinal(), p, w, x, 64, 0 ) );
		fch.effectiveSide = Side.SERVER;
	}

	// the text the client's screen draws.
	static List<String> drawn()
	{
		Minecraft mc = Minecraft.func_71410_x();
		// Cleared first so only this draw's strings are returned.
		mc.field_71466_p.drawnStrings.clear();
		fch.effectiveSide = Side.CLIENT;
		mc.field_71462_r.func_73863_a( 0, 0, 0 );
		fch.effectiveSide = Side.SERVER;
		return mc.field_71466_p.drawnStrings;
	}
}

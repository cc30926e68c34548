package appeng.me.container;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.api.IAEItemStack;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.config.SortOrder;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGuiHandler;
import appeng.me.gui.GuiTerminal;
import appeng.me.item.ItemWirelessTerminal;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileEnergyCell;
import appeng.util.AEItemStack;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import java.lang.reflect.Method;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;

public class TerminalTest
{

	/**
	 * The game, its player and the server are shared by every test, so each test builds its grid
	 * at its own x: 0, 10, 20 or 30.
	 */
	static Minecraft mc;
	static EntityPlayerMP player;

	// the game as a client with its own server: loaded on the client side, then run by the server.
	static void boot()
	{
		// Only the first test boots; later calls keep the same world and the grids already placed
		// in it.
		if ( mc != null )
			return;
		FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
		ModHost.boot();
		FMLCommonHandler.instance().effectiveSide = Side.SERVER;
		mc = Minecraft.func_71410_x();
		// One player serves both sides: it is the client's player and also sits in the server's
		// player list.
		mc.field_71439_g = player = new EntityPlayerMP( ModHost.world, "p" );
		FMLCommonHandler.instance().server = new MinecraftServer();
		FMLCommonHandler.instance().server.func_71203_ab().field_72404_b.add( player );
	}

	// energy cell, controller, chest with a cell of 5 diamonds and 40 iron, and a terminal at x.
	static TileChest grid(int x, ItemStack terminal)
	{
		TileEnergyCell e = ModHost.place( Blocks.blkEnergyCell, x, 64, 0 );
		ModHost.place( Blocks.blkController, x + 1, 64, 0 );
		TileChest c = ModHost.place( Blocks.blkChest, x + 2, 64, 0 );
		ModHost.place( terminal, x + 3, 64, 0 );
		ModHost.tick( 2 );
		e.addMEPower( 100000 );
		ModHost.tick( 2 );
		// The 1k cell goes into the chest before any item is added, and the items are added only
		// after that.
		c.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		c.addItem( new ItemStack( 264, 5, 0 ), true, null );
		c.addItem( new ItemStack( 265, 40, 0 ), true, null );
		ModHost.tick( 2 );
		return c;
	}

	// the client's screen through the GUI handler, then the server's container through the block.
	static GuiTerminal open(AppEngGuiHandler id, ItemStack terminal, int x)
	{
		FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
		// The screen is built while the side is CLIENT; the side is set back to SERVER before the
		// server opens its container.
		mc.func_71373_a( (GuiScreen) NetworkRegistry.instance().guiHandlers.get( AppEng.getInstance() ).getClientGuiElement( id.ordinal(), player, ModHost.world, x, 64, 0 ) );
		FMLCommonHandler.instance().effectiveSide = Side.SERVER;
		// A wireless terminal opens by using the item; every other terminal opens by activating
		// its block at x.
		if ( terminal.func_77973_b() instanceof ItemWirelessTerminal )
			terminal.func_77973_b().func_77659_a( terminal, ModHost.world, player );
		else
			Block.field_71973_m[terminal.field_77993_c].func_71903_a( ModHost.world, x, 64, 0, player, 1, 0, 0, 0 );
		GuiTerminal gui = (GuiTerminal) mc.field_71462_r;
		// The client's container takes this number from the server's open container, and the
		// crafting test passes it with its clicks.
		gui.gci.field_75152_c = player.field_71070_bA.field_75152_c;
		return gui;
	}

	/**
	 * KEY is the shape of a typed key: the char and the key code. MOUSE is x, y and the button.
	 */
	static final Class[] KEY = { char.class, int.class }, MOUSE = { int.class, int.class, int.class };

	// the host's input to the screen's protected handlers.
	static void call(GuiScreen gui, String name, Class[] types, Object... args) throws Exception
	{
		// The method is looked up on GuiScreen itself, but invoke still runs the screen's own
		// override.
		Method m = GuiScreen.class.getDeclaredMethod( name, types );
		m.setAccessible( true );
		FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
		m.invoke( gui, args );
		FMLCommonHandler.instance().effectiveSide = Side.SERVER;
	}

	static List<IAEItemStack> shown(GuiTerminal gui)
	{
		// This reads the list the client holds, not the network's, so server changes show up here
		// only after ticks.
		return ((ContainerTerminal) gui.gci).imei.getAvailableItems();
	}

	// a click on a network slot; the 195 by 186 screen is centred in 427 by 240.
	static void click(GuiTerminal gui, int slot, int button) throws Exception
	{
		// Slots are 18 pixels apart, 9 to a row, and the +1 lands just inside a slot. For slot 5:
		// x = 116 + 8 + 90 + 1 = 215 and y = 27 + 18 + 0 + 1 = 46.
		call( gui, "func_73864_a", MOUSE, (427 - 195) / 2 + 8 + slot % 9 * 18 + 1, (240 - 186) / 2 + 18 + slot / 9 * 18 + 1, button );
	}

	@Test
	public void terminalShowsInsertsAndExtracts() throws Exception
	{
		boot();
		TileChest c = grid( 0, Blocks.blkTerminal );
		GuiTerminal gui = open( AppEngGuiHandler.GUI_TERMINAL, Blocks.blkTerminal, 3 );

		// the list reached the client: sorted by name, drawn with its counts.
		List<IAEItemStack> l = shown( gui );
		assertEquals( 2, l.size() );
		assertEquals( 264, l.get( 0 ).getItemID() );
		mc.field_71466_p.drawnStrings.clear();
		FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
		// Drawing is client work, so the side switches for the draw and back.
		gui.func_73863_a( 0, 0, 0 );
		FMLCommonHandler.instance().effectiveSide = Side.SERVER;
		assertTrue( mc.field_71466_p.drawnStrings.contains( "40" ) );

		// by size the larger comes first; typed text filters by name.
		AppEngConfiguration.SortBy = SortOrder.Size;
		// A key and its backspace leave the filter empty but make the list sort again under the
		// new order.
		call( gui, "func_73869_a", KEY, 'i', 23 );
		call( gui, "func_73869_a", KEY, (char) 8, 14 );
		assertEquals( 265, shown( gui ).get( 0 ).getItemID() );
		call( gui, "func_73869_a", KEY, 'd', 32 );
		assertEquals( 1, shown( gui ).size() );
		assertEquals( 264, shown( gui ).get( 0 ).getItemID() );
		call( gui, "func_73869_a", KEY, (char) 8, 14 );
		// SortBy is static configuration shared by all tests, so it goes back to Name.
		AppEngConfiguration.SortBy = SortOrder.Name;

		// the held stack goes into the network; the client hears of it on the next tick.
		player.field_71071_by.func_70437_b( new ItemStack( 264, 10, 0 ) );
		// Slot 5 is past the two items shown; any network slot takes the held stack.
		click( gui, 5, 0 );
		assertNull( player.field_71071_by.func_70445_o() );
		ModHost.tick( 3 );
		// 5 diamonds were stored and 10 were inserted, giving 15.
		assertEquals( 15, shown( gui ).get( 0 ).getStackSize() );

		// an empty hand takes the item the client's slot shows: iron, the second.
		click( gui, 1, 0 );
		ItemStack got = player.field_71071_by.func_70445_o();
		assertEquals( 265, got.field_77993_c );
		assertEquals( 40, got.field_77994_a );
		// All 40 iron were taken, so none are left in the cell.
		assertEquals( 0, c.getGrid().getCellArray().countOfItemType( AEItemStack.create( got ) ) );
		ModHost.tick( 3 );
		assertEquals( 1, shown( gui ).size() );
	}

	@Test
	public void craftingTerminalRefillsFromTheNetwork() throws Exception
	{
		boot();
		// Everything sits at x 10 to 13, with the crafting terminal at 13.
		TileChest c = grid( 10, Blocks.blkCraftingTerminal );
		GuiTerminal gui = open( AppEngGuiHandler.GUI_CRAFTING_TERMINAL, Blocks.blkCraftingTerminal, 13 );
		TileCraftingTerminal t = (TileCraftingTerminal) ModHost.world.func_72796_p( 13, 64, 0 );
		// Slot 4 is the centre of the 3 by 3 grid.
		t.craftingInv.func_70299_a( 4, new ItemStack( 265, 1, 0 ) );
		player.field_71071_by.func_70437_b( null );
		// the server's player tick brings the container up to date.
		player.field_71070_bA.func_75142_b();

		// slot 81 is the result after the 36 network slots, 36 of the player and the 9 of the grid.
		mc.field_71442_b.func_78753_a( gui.gci.field_75152_c, 81, 0, 0, player );
		// the mod's recipe: an iron ingot gives nine nuggets.
		assertTrue( player.field_71071_by.func_70445_o().func_77969_a( Materials.matIronNugget ) );
		assertEquals( 9, player.field_71071_by.func_70445_o().field_77994_a );
		// The ingot is still in slot 4 after the craft, and the network dropped from 40 to 39, so
		// one ingot was refilled from it.
		assertEquals( 265, t.craftingInv.func_70301_a( 4 ).field_77993_c );
		assertEquals( 39, c.getGrid().getCellArray().countOfItemType( AEItemStack.create( new ItemStack( 265, 1, 0 ) ) ) );

		// the crystal knife stays in its slot one use more worn, as in the game's crafting table, until it is worn out.
		t.craftingInv.func_70299_a( 1, new ItemStack( ModHost.mod.registration.itemCrystalKnife, 1, 49 ) );
		for (int n = 0; n < 2; n++)
		{
			// This puts one stack in slot 3, one in slot 5, and silicon in slot 7.
			for (int x = 3; x < 8; x += 2)
				t.craftingInv.func_70299_a( x, x == 7 ? Materials.matSilicon.func_77946_l() : new ItemStack( 331, 1, 0 ) );
			t.craftingInv.func_70299_a( 4, new ItemStack( 266, 1, 0 ) );
			// The hand is emptied before each craft, so what it holds afterward is this craft's
			// result alone.
			player.field_71071_by.func_70437_b( null );
			player.field_71070_bA.func_75142_b();
			mc.field_71442_b.func_78753_a( gui.gci.field_75152_c, 81, 0, 0, player );
			assertTrue( player.field_71071_by.func_70445_o().func_77969_a( Materials.matProcessorBasicUncooked ) );
			if ( n == 0 )
				assertEquals( 50, t.craftingInv.func_70301_a( 1 ).func_77960_j() );
		}
		assertNull( t.craftingInv.func_70301_a( 1 ) );

		// an ingredient whose container is used up (none comes back) leaves its slot empty.
		ItemStack used = new ItemStack( new Item( 5000 )
		{
			@Override
			public boolean func_77634_r()
			{
				return true;
			}
		} );
		// The recipe is registered globally and stays for any test that runs later.
		GameRegistry.addShapelessRecipe( new ItemStack( 264, 1, 0 ), used );
		t.craftingInv.func_70299_a( 0, used );
		player.field_71071_by.func_70437_b( null );
		player.field_71070_bA.func_75142_b();
		mc.field_71442_b.func_78753_a( gui.gci.field_75152_c, 81, 0, 0, player );
		assertEquals( 264, player.field_71071_by.func_70445_o().field_77993_c );
		assertNull( t.craftingInv.func_70301_a( 0 ) );
	}

	// the wireless terminal, 21.5 blocks from its access point: 2.15 energy an item.
	@Test
	public void wirelessTerminalFollowsTheNetworkInItsRange() throws Exception
	{
		boot();
		grid( 30, Blocks.blkWireless );
		ItemStack term = Items.toolWirelessTerminal.func_77946_l();
		((ItemWirelessTerminal) term.func_77973_b()).addEnergy( term, 1000 );
		player.field_71071_by.func_70299_a( player.field_71071_by.field_70461_c, term );
		// The access point is at 33, 64, 0, with its centre at 33.5, 64.5, 0.5. At z 22 the player
		// is 21.5 blocks from it.
		player.field_70165_t = 33.5;
		player.field_70163_u = 64.5;
		player.field_70161_v = 22;
		GuiTerminal gui = open( AppEngGuiHandler.GUI_WTERMINAL, term, 33 );

		// usable while in the access point's range (32 blocks), not beyond it.
		assertTrue( player.field_71070_bA.func_75145_c( player ) );
		// At z 33 the player is 32.5 blocks away, past the 32-block range.
		player.field_70161_v = 33;
		assertFalse( player.field_71070_bA.func_75145_c( player ) );
		player.field_70161_v = 22;

		// taking the 5 diamonds pays for 5; the list follows the network.
		player.field_71071_by.func_70437_b( null );
		click( gui, 0, 0 );
		assertEquals( 5, player.field_71071_by.func_70445_o().field_77994_a );
		// 5 items at 2.15 each cost 10.75, leaving 989.25; the check allows 0.01 either way.
		assertEquals( 1000 - 5 * 2.15, ((ItemWirelessTerminal) term.func_77973_b()).getStoredPower( term ), 0.01 );
		ModHost.tick( 3 );
		assertEquals( 1, shown( gui ).size() );
	}

	@Test
	public void chestViewGetsOnlyTheChanges()
	{
		boot();
		TileChest c = grid( 20, Blocks.blkTerminal );
		GuiTerminal gui = open( AppEngGuiHandler.GUI_CHEST, Blocks.blkChest, 22 );
		assertEquals( 2, shown( gui ).size() );

		// an item that left the cell is sent with a size of 0 and leaves the list; the others keep theirs.
		c.getGrid().getCellArray().extractItems( AEItemStack.create( new ItemStack( 264, 5, 0 ) ) );
		// The chest held 40 iron; adding 3 gives 43.
		c.getGrid().getCellArray().addItems( AEItemStack.create( new ItemStack( 265, 3, 0 ) ) );
		ModHost.tick( 2 );
		List<IAEItemStack> l = shown( gui );
		assertEquals( 1, l.size() );
		assertEquals( 43, l.get( 0 ).getStackSize() );

		// changes while unpowered all reach the client once power is back: iron leaves, 5 bones
		// come, then a diamond.
		TileEnergyCell e = (TileEnergyCell) ModHost.world.func_72796_p( 20, 64, 0 );
		// This drains far more than the 100000 put in, so the cell is emptied.
		e.drainMEPower( 1000000 );
		ModHost.tick( 2 );
		c.getGrid().getCellArray().extractItems( AEItemStack.create( new ItemStack( 265, 43, 0 ) ) );
		// A tick between the changes sends each one on its own tick while the network is
		// unpowered.
		ModHost.tick( 1 );
		c.getGrid().getCellArray().addItems( AEItemStack.create( new ItemStack( 352, 5, 0 ) ) );
		ModHost.tick( 1 );
		e.addMEPower( 100000 );
		ModHost.tick( 2 );
		c.getGrid().getCellArray().addItems( AEItemStack.create( new ItemStack( 264, 1, 0 ) ) );
		ModHost.tick( 2 );
		l = shown( gui );
		assertEquals( 2, l.size() );
		assertEquals( 352, l.get( 0 ).getItemID() );
		assertEquals( 5, l.get( 0 ).getStackSize() );
		assertEquals( 1, l.get( 1 ).getStackSize() );
	}

}

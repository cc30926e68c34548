/*
 * Lists each GUI id with the block it opens on, the expected server container and the expected
 * client screen, and checks the container the server opens for each. GuiClientTest reads the same
 * table for the screens. Rows whose block does not fit the id expect the null container, though
 * some of them still get a real screen.
 */
package appeng.gui;

import static appeng.gui.AppEngGuiHandler.*;
import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.me.container.*;
import appeng.me.gui.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import org.junit.Test;

public class GuiHandlerTest
{

	// GUI id, block it opens on, container (server), screen (client); a tile of the wrong kind gets the null ones.
	static Object[][] table()
	{
		// GUI_IO_CABLE appears twice: the basic output cable gives the export bus pair, the fuzzy
		// input cable the general IO pair; GUI_WTERMINAL_RETURN on the wireless block opens a
		// terminal.
		return new Object[][] { { GUI_CHEST, Blocks.blkChest, ContainerChest.class, GuiChest.class },
				{ GUI_PATTERN_ENCODER, Blocks.blkPatternEncoder, ContainerPatternEncoder.class, GuiPatternEncoder.class },
				{ GUI_CONTROLLER, Blocks.blkController, ContainerController.class, GuiController.class },
				{ GUI_INTERFACE, Blocks.blkInterface, ContainerInterface.class, GuiInterface.class },
				{ GUI_WIRELESS, Blocks.blkWireless, ContainerWireless.class, GuiWireless.class },
				{ GUI_CRAFTING_TERMINAL, Blocks.blkCraftingTerminal, ContainerCraftingTerminal.class, GuiCraftingTerminal.class },
				{ GUI_STORAGE_BUS, Blocks.blkStorageBus, ContainerStorageBus.class, GuiStorageBus.class },
				{ GUI_CRAFTINGMONITOR, Blocks.blkCraftingMonitor, ContainerCraftingMonitor.class, GuiCraftingMonitor.class },
				{ GUI_POWERRELAY, Blocks.blkPowerRelay, ContainerPowerRelay.class, GuiPowerRelay.class },
				{ GUI_PRIORITY, Blocks.blkStorageBus, ContainerPriority.class, GuiPriority.class },
				{ GUI_SPATIAL_IO_PORT, Blocks.blkSpatialIOPort, ContainerSpatialIOPort.class, GuiSpatialIOPort.class },
				{ GUI_IO_CABLE, Blocks.blkOutputCableBasic, ContainerBasicExportBus.class, GuiBasicExportBus.class },
				{ GUI_IO_CABLE, Blocks.blkInputCableFuzzy, ContainerIOCable.class, GuiIOCable.class },
				{ GUI_TERMINAL, Blocks.blkTerminal, ContainerTerminal.class, GuiTerminal.class },
				{ GUI_WTERMINAL_RETURN, Blocks.blkWireless, ContainerTerminal.class, GuiTerminal.class },
				{ GUI_CHEST, Blocks.blkController, ContainerNull.class, GuiNull.class },
				{ GUI_STORAGE_BUS, Blocks.blkChest, ContainerNull.class, GuiNull.class },
				{ GUI_ASSEMBLER, Blocks.blkChest, ContainerNull.class, GuiNull.class },
				{ GUI_ASSEMBLERMB, Blocks.blkChest, ContainerNull.class, GuiAssemblerMB.class },
				{ GUI_CRAFTING, Blocks.blkChest, ContainerNull.class, GuiCrafting.class } };
	}

	@Test
	public void opensEachGuiWithItsContainer()
	{
		World w = ModHost.boot();
		EntityPlayer p = new EntityPlayer( w, "tester" );
		Object[][] t = table();
		for (int i = 0; i < t.length; i++)
		{
			// Each block gets its own x, two apart, at y 64.
			ModHost.place( (net.minecraft.item.ItemStack) t[i][1], i * 2, 64, 0 );
			// The GUI id passed is the enum's ordinal.
			p.openGui( ModHost.mod, ((AppEngGuiHandler) t[i][0]).ordinal(), w, i * 2, 64, 0 );
			assertEquals( t[i][0] + "", t[i][2], p.field_71070_bA.getClass() );
		}
	}

	// the crafting screen opens on a tile of a network with a controller; the handler's own id opens none.
	@Test
	public void craftingOpensOnANetworkOnly()
	{
		World w = ModHost.boot();
		EntityPlayer p = new EntityPlayer( w, "tester" );
		ModHost.place( Blocks.blkController, 100, 64, 0 );
		ModHost.place( Blocks.blkTerminal, 101, 64, 0 );
		ModHost.tick( 5 );
		// On a networked terminal the crafting id opens ContainerCrafting, whereas on a lone chest
		// the table expects the null container.
		p.openGui( ModHost.mod, GUI_CRAFTING.ordinal(), w, 101, 64, 0 );
		assertEquals( ContainerCrafting.class, p.field_71070_bA.getClass() );
		try
		{
			// The handler's own id must make openGui throw; the test passes only on a
			// RuntimeException.
			p.openGui( ModHost.mod, GUI_Handler.ordinal(), w, 101, 64, 0 );
			fail();
		}
		catch (RuntimeException e)
		{
		}
	}

}

package appeng.me.gui;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileEnergyCell;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import org.junit.Test;

public class ControllerGuiTest
{

	/**
	 * The shared handler's effectiveSide is switched between CLIENT and SERVER throughout the
	 * test.
	 */
	static FMLCommonHandler fch = FMLCommonHandler.instance();

	@Test
	public void showsEnergyStatusAndParts()
	{
		// a client boots the mod, so its screens load; the grid itself runs on the server side.
		fch.effectiveSide = Side.CLIENT;
		World w = ModHost.boot();
		fch.effectiveSide = Side.SERVER;

		ModHost.place( Blocks.blkEnergyCell, 0, 64, 0 );
		ModHost.place( Blocks.blkController, 1, 64, 0 );
		ModHost.place( Blocks.blkColorlessCable, 2, 64, 0 );
		ModHost.place( Blocks.blkTerminal, 3, 64, 0 );
		// Both terminals touch the cable at 2, 64, 0; the controller sits between the cell and the
		// cable.
		ModHost.place( Blocks.blkTerminal, 2, 64, 1 );
		ModHost.tick( 3 );
		((TileEnergyCell) w.func_72796_p( 0, 64, 0 )).addMEPower( 5000 );

		// the player clicks the controller; the server opens the container and sends the tile's data.
		EntityPlayerMP p = new EntityPlayerMP( w, "tester" );
		fch.server.func_71203_ab().field_72404_b.add( p );
		assertTrue( Block.field_71973_m[w.func_72798_a( 1, 64, 0 )].func_71903_a( w, 1, 64, 0, p, 1, 0, 0, 0 ) );
		ModHost.tick( 60 );

		List<String> text = show( p, w, 120, 60 );
		assertTrue( text.contains( "ME Controller - Online" ) );
		assertTrue( text.contains( "Energy Used: 1.0 AE/t" ) );
		assertTrue( text.get( 3 ).matches( "Energy Stored: 49\\d\\d AE" ) );
		// the parts, by count, without the controller: a cable (named under the mouse), the cell and two terminals.
		assertEquals( "[1, ME Cable - Colorless, 1, 2, Inventory]", text.subList( 4, text.size() ).toString() );

		// every pixel of a drawn part (16 square, 30 by 18 apart from 24, 42 in the 242 by 215 panel) names that part.
		String[] names = { "ME Cable - Colorless", "Energy Cell", "ME Terminal" };
		for (int z = 0; z < 3; z++)
			for (int i = 0; i < 256; i++)
			{
				// The panel's corner is (427 - 242) / 2 = 92 by (240 - 215) / 2 = 12. Part z spans
				// x 116 + 30z to 131 + 30z and y 54 to 69, and i walks all 16 by 16 pixels.
				text = show( p, w, (427 - 242) / 2 + 24 + z * 30 + i % 16, (240 - 215) / 2 + 42 + i / 16 );
				assertEquals( 9, text.size() );
				assertEquals( names[z], text.get( 5 + z ) );
			}

		// drained, the network goes offline and says why.
		fch.effectiveSide = Side.SERVER;
		((TileEnergyCell) w.func_72796_p( 0, 64, 0 )).drainMEPower( 10000 );
		ModHost.tick( 20 );
		text = show( p, w, 0, 0 );
		assertTrue( text.contains( "ME Controller - Offline" ) );
		assertTrue( text.contains( "Power is low" ) );
	}

	// the client opens the controller's screen and draws it with the mouse at x, y: the text drawn.
	static List<String> show(EntityPlayerMP p, World w, int x, int y)
	{
		// This leaves the side as CLIENT, so callers set SERVER again before touching the grid.
		fch.effectiveSide = Side.CLIENT;
		Minecraft mc = Minecraft.func_71410_x();
		mc.func_71373_a( (GuiController) AppEngGuiHandler.GUI_CONTROLLER.getClientGuiElement( AppEngGuiHandler.GUI_CONTROLLER.ordinal(), p, w, 1, 64, 0 ) );
		// Cleared first, so the list holds only this frame's text.
		mc.field_71466_p.drawnStrings.clear();
		mc.field_71462_r.func_73863_a( x, y, 0 );
		return mc.field_71466_p.drawnStrings;
	}
}

/*
 * Checks that the spatial IO port's screen on a client shows figures the server computed. The
 * server side builds a port with SpatialIOTest.build and takes its update packet. A separate
 * client world then gets a port block at the same spot, and the packet fills in its tile.
 * Activating that block opens the screen, which is drawn, and the three strings after the title
 * are compared.
 */
package appeng.me.gui;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.me.tile.SpatialIOTest;
import appeng.me.tile.TileSpatialIOPort;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class SpatialGuiTest
{

	@Test
	public void clientScreenShowsServerFigures()
	{
		// a client run, whose own server builds and ticks the world.
		FMLCommonHandler fch = FMLCommonHandler.instance();
		// The boot runs with the client side in effect, while building and ticking the world run
		// on the server side.
		fch.effectiveSide = Side.CLIENT;
		ModHost.boot();
		fch.effectiveSide = Side.SERVER;
		TileSpatialIOPort port = SpatialIOTest.build( 0, 0, 4, 1 );
		// The packet is taken on the server side, where the port's figures were computed.
		Packet132TileEntityData data = (Packet132TileEntityData) port.getUpdatePacket();

		// the client's world holds its own copy of the port, filled by the server's packet.
		fch.effectiveSide = Side.CLIENT;
		World client = new World( new WorldProvider(), true );
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71441_e = client;
		mc.field_71439_g = new EntityPlayer( client, "player" );
		int x = port.field_70329_l, y = port.field_70330_m, z = port.field_70327_n;
		// The block's id and damage come from the blkSpatialIOPort stack, and it goes at the
		// server port's coordinates, so that func_72796_p finds a tile there for the packet.
		client.func_72832_d( x, y, z, Blocks.blkSpatialIOPort.field_77993_c, Blocks.blkSpatialIOPort.func_77960_j(), 3 );
		// The client tile gets its figures only from this packet, so the drawn text can only match
		// if the packet carries them.
		client.func_72796_p( x, y, z ).onDataPacket( null, data );

		assertTrue( Block.field_71973_m[Blocks.blkSpatialIOPort.field_77993_c].func_71903_a( client, x, y, z, mc.field_71439_g, 1, 0, 0, 0 ) );
		mc.field_71462_r.func_73863_a( 0, 0, 0 );
		// 1250 * 8^1.5 / 0.3125 = 90509.7 ae; the energy cell's 200000 ae; 10 pylons of the box's 32 edge blocks.
		List<String> drawn = mc.field_71466_p.drawnStrings;
		// The figures are looked up by position relative to "Spatial IO Port", so other drawn text
		// before or after them does not affect the check.
		assertEquals( Arrays.asList( "Power Required: 90510 ae", "Power Available: 200 k ae", "Efficiency: 31.2%" ), drawn.subList( drawn.indexOf( "Spatial IO Port" ) + 1, drawn.indexOf( "Spatial IO Port" ) + 4 ) );
	}

}

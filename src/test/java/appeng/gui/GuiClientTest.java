/*
 * Opens every GUI from the handler table on the client side, checks that the game's current screen
 * has the expected class, and draws it once. The side is set to client before boot and left there.
 * Each block is placed two apart in a new client world set as the game's world, with a test player
 * as the game's player.
 */
package appeng.gui;

import static org.junit.Assert.*;

import appeng.ModHost;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import org.junit.Test;

public class GuiClientTest
{

	// each screen is shown and drawn in a client world.
	@Test
	public void showsEachGuiWithItsScreen()
	{
		FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
		ModHost.boot();
		Object[][] t = GuiHandlerTest.table();
		World w = new World( new WorldProvider(), true );
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71441_e = w;
		EntityPlayer p = mc.field_71439_g = new EntityPlayer( w, "tester" );
		for (int i = 0; i < t.length; i++)
		{
			// One block per entry, two apart along x at y 64.
			w.func_72832_d( i * 2, 64, 0, ((ItemStack) t[i][1]).field_77993_c, ((ItemStack) t[i][1]).func_77960_j(), 3 );
			p.openGui( ModHost.mod, ((AppEngGuiHandler) t[i][0]).ordinal(), w, i * 2, 64, 0 );
			// The failure message names the GUI id.
			assertEquals( t[i][0] + "", t[i][3], mc.field_71462_r.getClass() );
			mc.field_71462_r.func_73863_a( 10, 10, 0 );
		}
	}

}

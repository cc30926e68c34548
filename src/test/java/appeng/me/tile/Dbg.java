package appeng.me.tile;
import appeng.ModHost;
import appeng.api.Blocks;
import appeng.util.Platform;
import net.minecraft.item.*;
import net.minecraft.tileentity.TileEntityChest;
import org.junit.Test;
public class Dbg {
	static { ModHost.boot(); }
	@Test public void d() {
		TileController tc = ImportBusTest.net( 50, 0, Blocks.blkInputCableBasic );
		ModHost.place( new ItemStack( 54, 1, 0 ), 54, 64, 1 );
		TileEntityChest c2 = (TileEntityChest) ModHost.world.func_72796_p( 54, 64, 1 );
		c2.func_70299_a( 5, ExportBusTest.dia( 7 ) );
		ModHost.tick( 200 );
		System.out.println("stored "+ImportBusTest.stored(tc, ExportBusTest.dia(1))+" left "+c2.func_70301_a(5));
		TileInterfaceBase ti = ModHost.place( Blocks.blkInterface, 52, 65, 0 );
		ModHost.tick( 5 );
		ti.Exports.func_70299_a( 0, ExportBusTest.dia( 3 ) );
		ModHost.tick( 40 );
		System.out.println("ti "+ti.func_70301_a(0)+" api "+ti.apiGetNetworkContents()+" extract "+ti.apiExtractNetworkItem(ExportBusTest.dia(2), true)+" after "+ti.func_70301_a(0));
		ModHost.tick( 40 );
		System.out.println("ti "+ti.func_70301_a(0)+" stored "+ImportBusTest.stored(tc, ExportBusTest.dia(1)));
	}
}

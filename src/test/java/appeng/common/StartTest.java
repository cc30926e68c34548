package appeng.common;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.Blocks;
import appeng.me.tile.TileController;
import org.junit.Test;

public class StartTest
{

	@Test
	public void startRegistersContent()
	{
		ModHost.boot();
		assertTrue( ModHost.place( Blocks.blkController, 0, 64, 0 ) instanceof TileController );
	}

}

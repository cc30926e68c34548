package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TilePatternEncoder;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

// the recipe grid and its output hold copies; the blanks sit above the encoded pattern.
public class ContainerPatternEncoder extends AppEngContainer
{

	TilePatternEncoder pe;

	public ContainerPatternEncoder(InventoryPlayer ip, TilePatternEncoder te)
	{
		super( ip, te );
		pe = te;
		fake = te.recipe;
		// Recipe slots 0 to 8 form the 3x3 grid.
		addSlots( te.recipe, 0, 9, 3, 26, 17 );
		// Recipe slot 9 is the output, right of the grid.
		addSlots( te.recipe, 9, 1, 1, 116, 35 );
		// The tile's two slots, one per row, at x 152.
		addSlots( te, 0, 2, 1, 152, 17 );
		bindPlayerInventory( 84 );
	}

	// the screen's encode button (0) and clear button (1).
	@Override
	public boolean func_75140_a(EntityPlayer p, int id)
	{
		if ( id / 2 == 0 )
			pe.pulseRedStone();
		else
			pe.clearConfig();
		return true;
	}

}

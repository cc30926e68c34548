/*
 * Monitor screen over ContainerCraftingMonitor, which finds the network's request itself; the
 * foreground draws the same title and request lines as GuiCrafting, reading shown from the
 * container and skipping the second line while it is null.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerCrafting;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.tile.TileCraftingMonitor;
import appeng.util.Platform;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

public class GuiCraftingMonitor extends AppEngGui
{

	public GuiCraftingMonitor(InventoryPlayer ip, TileCraftingMonitor te)
	{
		super( new ContainerCraftingMonitor( ip, te ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.CraftingMonitor" ), 8, 6, 4210752 );
		// the request: how many are still to make and its item.
		ItemStack is = ((ContainerCrafting) gci).shown;
		if ( is != null )
			field_73886_k.func_78276_b( is.field_77994_a + " " + Platform.getItemDisplayName( is ), 8, 20, 4210752 );
	}

}

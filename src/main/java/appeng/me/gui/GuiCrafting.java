/*
 * Crafting request screen: its ContainerCrafting has no tile, only the request, and the foreground
 * prints the title, then, once shown is set, one line of stack size and display name at (8, 20).
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerCrafting;
import appeng.me.crafting.CraftRequest;
import appeng.util.Platform;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

public class GuiCrafting extends AppEngGui
{

	public GuiCrafting(InventoryPlayer ip, CraftRequest request)
	{
		super( new ContainerCrafting( ip, null, request ) );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Crafting" ), 8, 6, 4210752 );
		// the request: how many are still to make and its item.
		ItemStack is = ((ContainerCrafting) gci).shown;
		if ( is != null )
			field_73886_k.func_78276_b( is.field_77994_a + " " + Platform.getItemDisplayName( is ), 8, 20, 4210752 );
	}

}

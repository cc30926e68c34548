package appeng.me.gui;

import appeng.api.IAEItemStack;
import appeng.gui.GuiScrollable;
import appeng.me.NetworkedIMEI;
import appeng.me.container.ContainerTerminal;
import appeng.slot.SlotME;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

// The network's items, nine to a row and four rows at a time, filtered by the typed search text.
// The search text and the scroll stay in the statics so a returning screen shows the same view.
public class GuiTerminal extends GuiScrollable
{

	/**
	 * Shared by every terminal screen, so any terminal opens with the last search and scroll.
	 */
	public static String initialSearch = "";
	public static int initialScroll = 0;

	String title = "AppEng.Gui.Terminal";
	NetworkedIMEI imei;

	public GuiTerminal(ContainerTerminal c)
	{
		super( c );
		imei = c.imei;
		field_74194_b = 195;
		field_74195_c = 186;
		scrollLeft = 175;
		scrollTop = 18;
		scrollHeight = 72;
		currentScroll = initialScroll;
		imei.setSearch( initialSearch );
	}

	@Override
	protected void func_73869_a(char c, int key)
	{
		// typed letters go to the search; backspace (14) removes the last one.
		if ( key == 14 )
		{
			// Backspace on an empty search leaves it empty.
			if ( initialSearch.length() > 0 )
				initialSearch = initialSearch.substring( 0, initialSearch.length() - 1 );
		}
		else if ( c >= ' ' && c != 127 )
			initialSearch += c;
		else
		{
			// Other control keys, DEL (127) among them, go to the base handler and leave the
			// search as it was.
			super.func_73869_a( c, key );
			return;
		}
		imei.setSearch( initialSearch );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( title ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( initialSearch, 82, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 93, 4210752 );

		List<IAEItemStack> items = imei.getAvailableItems();
		// Rows round up: 10 items make 2 rows. Only 4 rows show, so 10 rows give a scroll region
		// of 6, and 4 or fewer give 0.
		int rows = (items.size() + 8) / 9;
		updateScrollRegion( rows > 4 ? rows - 4 : 0 );
		initialScroll = getScroll();

		ItemStack hover = null;
		for (Object o : gci.field_75151_b)
			if ( o instanceof SlotME )
			{
				SlotME s = (SlotME) o;
				s.setScroll( getScroll(), 9 );
				ItemStack is = s.getDisplayStack();
				if ( is != null )
				{
					// 10000 and more are shown in thousands.
					long n = is.field_77994_a;
					// Integer division truncates: 12999 shows as 12 with the thousands suffix.
					String str = n >= 10000 ? n / 1000 + StatCollector.func_74838_a( "AppEng.Sizes.1000" ) : Long.toString( n );
					// Right-aligned, so the count ends at the slot's x + 17 whatever its width.
					field_73886_k.func_78276_b( str, s.field_75223_e + 17 - field_73886_k.func_78256_a( str ), s.field_75221_f + 9, 0xffffff );

					// Mouse position relative to the slot; inside the 16 by 16 box that stack is
					// the hovered one.
					int x = mx - field_74198_m - s.field_75223_e;
					int y = my - field_74197_n - s.field_75221_f;
					if ( x >= 0 && x < 16 && y >= 0 && y < 16 )
						hover = is;
				}
			}

		if ( hover != null )
			drawTooltip( mx - field_74198_m, my - field_74197_n, 0, Platform.getItemDisplayName( hover ) );
	}

}

package appeng.gui;

import net.minecraft.item.ItemStack;

// A screen with a scroll bar scrollHeight high at scrollLeft, scrollTop; a click on the bar picks
// the position.
public abstract class GuiScrollable extends AppEngGui
{

	public int scrollLeft;
	public int scrollTop;
	public int scrollHeight;
	protected int currentScroll = 0;
	int maxScroll = 0;

	public GuiScrollable(AppEngContainer c)
	{
		super( c );
	}

	public int getScroll()
	{
		return currentScroll;
	}

	/**
	 * Lowers the current row when the list shrinks below it.
	 */
	public void updateScrollRegion(int max)
	{
		maxScroll = max;
		if ( currentScroll > max )
			currentScroll = max;
	}

	@Override
	protected void func_73864_a(int x, int y, int btn)
	{
		int top = field_74197_n + scrollTop;
		// The bar takes clicks 12 wide from scrollLeft and scrollHeight high. For example, with
		// height 100 and maxScroll 4, a click 50 down picks 50 * 5 / 100 = 2.
		if ( x >= field_74198_m + scrollLeft && x < field_74198_m + scrollLeft + 12 && y >= top && y < top + scrollHeight )
		{
			// the click's height on the bar picks the row: the top is 0, the bottom the last.
			currentScroll = Math.min( maxScroll, (y - top) * (maxScroll + 1) / scrollHeight );
			// A click on the bar is not passed on to the screen.
			return;
		}
		super.func_73864_a( x, y, btn );
	}

	@Override
	protected void drawGuiBackgroundLayer(float f, int mx, int my)
	{
		// the handle, 15 high, slides down the bar as the view scrolls.
		int y = maxScroll > 0 ? (scrollHeight - 15) * currentScroll / maxScroll : 0;
		// With height 100 and row 2 of 4, the handle sits (100 - 15) * 2 / 4 = 42 down. With
		// maxScroll 0 it stays at the top and nothing is divided by zero.
		func_73729_b( field_74198_m + scrollLeft, field_74197_n + scrollTop + y, 232, 0, 12, 15 );
	}

	public void drawItem(int x, int y, ItemStack is)
	{
		field_74196_a.func_82406_b( field_73886_k, field_73882_e.func_110434_K(), is, x, y );
	}

	public void drawTooltip(int x, int y, int forceWidth, Object msg)
	{
		// each line of the text below the other, 10 apart, in white.
		String[] lines = String.valueOf( msg ).split( "\n" );
		for (int l = 0; l < lines.length; l++)
			field_73886_k.func_78276_b( lines[l], x + 12, y - 12 + l * 10, 0xffffff );
	}

}

/*
 * Draws the controller screen: a status message from the tile, a five-by-four scrollable grid of
 * the network's parts with counts and hover tooltips, and a button that cycles the energy unit
 * setting. Each frame, func_73863_a hit-tests the mouse against the grid and stores the cell index
 * in tooltip. The foreground layer then reads that index to decide which item gets a tooltip. The
 * tile supplies the text and part list. The unit choice lives in the shared AppEngConfiguration
 * and is saved on every button use.
 */
package appeng.me.gui;

import appeng.api.Blocks;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.gui.GuiImgButton;
import appeng.gui.GuiScrollable;
import appeng.me.container.ContainerController;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiController extends GuiScrollable
{

	TileController tc;
	GuiImgButton units;

	public GuiController(InventoryPlayer inventoryPlayer, TileController tileEntity) {
		super( new ContainerController( inventoryPlayer, tileEntity ) );
		tc = tileEntity;

		// Panel size is 242 by 215, which is used both for centring and for the texture blit. The
		// scroll bar sits at x 175, y 39 and is 80 high within the panel.
		field_74194_b = 242;
		field_74195_c = 215;

		scrollLeft = 175;
		scrollTop = 39;
		scrollHeight = 80;
	}

	/**
	 * Set to -1 when the mouse is over no grid cell. Otherwise it holds the visible cell index 0
	 * to 19, counted row by row.
	 */
	int tooltip = -1;

	@Override
	protected void useButton(GuiButton btn, boolean backwards)
	{
		// Only the units button changes the setting, but the save and the button refresh run for
		// any button that reaches this method.
		if ( btn == units )
		{
			if ( backwards )
				AppEngConfiguration.defaultUnits = Platform.prevEnum(AppEngConfiguration.defaultUnits);
			else
				AppEngConfiguration.defaultUnits = Platform.nextEnum(AppEngConfiguration.defaultUnits);
		}
		AppEng.getInstance().config.save();
		units.set(AppEngConfiguration.defaultUnits);
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		// Centres the panel: on a 427 wide screen the left edge is (427 - 242) / 2 = 92.
		field_74198_m = (field_73880_f - field_74194_b) / 2;
		field_74197_n = (field_73881_g - field_74195_c) / 2;

		// The button sits left of the panel. Its position is recomputed every frame in the
		// background layer.
		units = new GuiImgButton(-18, 8, 0);
		units.set(AppEngConfiguration.defaultUnits);
		field_73887_h.add(units);

	}

	@Override
	public void func_73863_a(int mouse_x, int mouse_y, float partialTicks)
	{
		int x = 0;
		int y = 0;
		int xo = 24;
		int yo = 42;

		int gx = (field_73880_f - field_74194_b) / 2;
		int gy = (field_73881_g - field_74195_c) / 2;

		tooltip = -1;
		// Hit-tests the 16 by 16 items as drawn, 30 by 18 apart, five per row, 20 cells. tooltip
		// holds the index relative to the first visible part, which is how the foreground layer
		// matches it against z - viewStart.
		for (int z = 0; z < 20; z++)
		{
			int minX = gx + xo + x * 30;
			int minY = gy + yo + y * 18;
			int maxX = minX + 16;
			int maxY = minY + 16;

			// Bounds are half-open, so a mouse exactly on maxX or maxY falls outside the cell.
			if ( minX <= mouse_x && maxX > mouse_x && minY <= mouse_y && maxY > mouse_y )
			{
				tooltip = z;
				break;
			}

			x++;
			if ( x > 4 )
			{
				y++;
				x = 0;
			}
		}

		// The hit-test runs before the superclass call, so tooltip is already updated for this
		// frame when it is read.
		super.func_73863_a(mouse_x, mouse_y, partialTicks);
	}

	@Override
	protected void drawGuiForegroundLayer(int mouseX, int mouseY)
	{
		String msg = tc.getMsg();
		String Lines[];
		msg = msg.replace("{Energy Used}", StatCollector.func_74838_a("AppEng.Gui.EnergyUsed"));
		msg = msg.replace("{Energy Stored}", StatCollector.func_74838_a("AppEng.Gui.EnergyStored"));

		msg = msg.replace("{Online}", StatCollector.func_74838_a("AppEng.Gui.Online"));
		msg = msg.replace("{Offline}", StatCollector.func_74838_a("AppEng.Gui.Offline"));
		msg = msg.replace("{Controller Conflict}", StatCollector.func_74838_a("AppEng.Gui.Conflict"));

		msg = msg.replace("{Power is low}", StatCollector.func_74838_a("AppEng.Gui.LowPower"));

		Lines = msg.split("\n");

		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.Controller") + Lines[0], 8, 6, 4210752);

		GL11.glPushMatrix();
		GL11.glScaled(0.9, 0.9, 0.9);
		int line = 19;
		for (int x = 1; x < Lines.length; x++)
		{
			field_73886_k.func_78276_b(Lines[x], 11, line, 4210752);
			line += 11;
		}
		GL11.glPopMatrix();

		// The parts are copied into a new list so that removing controller blocks from what is
		// shown leaves the tile's own list untouched.
		List<ItemStack> parts = new ArrayList();
		parts.addAll(tc.getParts());

		Iterator<ItemStack> iterator = parts.iterator();
		while (iterator.hasNext())
			if ( Platform.isSameItem(iterator.next(), Blocks.blkController) )
				iterator.remove();

		if ( parts != null ) {
			int sectionLength = 30;
			int x = 0;
			int y = 0;
			int xo = 12;
			int yo = 42;
			// One scroll step moves one row of five. With scroll 2, parts 10 through 29 are shown.
			int viewStart = this.getScroll() * 5;
			int viewEnd = viewStart + 5 * 4;

			int pn = parts.size();
			// Rows round up, and four rows fit on screen. For example, 23 parts give 5 rows and
			// one scroll step.
			int rows = pn / 5 + (pn % 5 > 0 ? 1 : 0);
			this.updateScrollRegion(rows - 4 > 0 ? rows - 4 : 0);

			for (int z = viewStart; z < Math.min(viewEnd, parts.size()); z++) {
				GL11.glPushMatrix();

				// Text is drawn at half scale, so coordinates are doubled. Counts of 10000 or more
				// are shown in thousands, so 12345 becomes 12 plus the size suffix.
				GL11.glScaled(0.5, 0.5, 0.5);
				String str = Integer.toString(parts.get(z).field_77994_a);
				if ( parts.get(z).field_77994_a >= 10000 )
					str = parts.get(z).field_77994_a / 1000 + StatCollector.func_74838_a("AppEng.Sizes.1000");

				int w = field_73886_k.func_78256_a(str);
				// The text ends at x*30 + 23, just left of the icon. A string 12 wide at full
				// scale occupies 6 at half scale, so it starts at 17 in the first column.
				field_73886_k.func_78276_b(str, (int) ((x * sectionLength + xo + sectionLength - 19 - (float) w * 0.5) * 2),
						(y * 18 + yo + 6) * 2, 4210752);
				GL11.glPopMatrix();

				// posX equals x*30 + 24, which matches the hit-test rectangle once the panel
				// offset gx is added.
				int posX = x * sectionLength + xo + sectionLength - 18;
				int posY = y * 18 + yo;

				if ( this.tooltip == z - viewStart ) {
					// All GL attributes are saved around the tooltip so its state changes do not
					// leak into the item drawing that follows.
					GL11.glPushAttrib(1048575);
					this.drawTooltip(posX, posY, 0, Platform.getItemDisplayName(parts.get(z)));
					GL11.glPopAttrib();
				}

				drawItem(posX, posY, parts.get(z));

				x++;
				if ( x > 4 ) {
					y++;
					x = 0;
				}
			}
		}

		// The inventory label is drawn 93 pixels above the panel's bottom edge.
		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, field_74195_c - 96 + 3, 4210752);

	}

	@Override
	protected void drawGuiBackgroundLayer(float f, int mx, int my)
	{
		int offset_x = (field_73880_f - field_74194_b) / 2;
		int offset_y = (field_73881_g - field_74195_c) / 2;

		units.field_73746_c = offset_x - 18;
		units.field_73743_d = offset_y + 8;

		this.bindTexture(AppEngConfiguration.GfxPath("guis/me_controller.png"));

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		func_73729_b(offset_x, offset_y, 0, 0, field_74194_b, field_74195_c);

		super.drawGuiBackgroundLayer(f, mx, my);
	}

}

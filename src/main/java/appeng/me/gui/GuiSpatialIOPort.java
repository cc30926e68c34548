/*
 * Shows the spatial IO port's power requirement, available power and efficiency, plus a button
 * that cycles the shared energy unit setting. Power values pass through getRate, which converts
 * them from AE to the chosen unit and scales them with a size suffix.
 */
package appeng.me.gui;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.interfaces.IConfigEnabledTile;
import appeng.me.container.ContainerSpatialIOPort;
import appeng.me.tile.TileSpatialIOPort;
import appeng.util.ConfigureableTileUtil;
import appeng.util.Platform;

import java.text.DecimalFormat;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiSpatialIOPort extends AppEngGui
{

	GuiImgButton units;

	public GuiSpatialIOPort(InventoryPlayer inventoryPlayer, TileSpatialIOPort tileEntity) {
		super( new ContainerSpatialIOPort(inventoryPlayer, tileEntity) );
		// Only the height is set here. The width keeps whatever the superclass gave it.
		field_74195_c = 200;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		field_74198_m = (field_73880_f - field_74194_b) / 2;
		field_74197_n = (field_73881_g - field_74195_c) / 2;

		units = new GuiImgButton(-18, 8, 0);
		units.set(AppEngConfiguration.defaultUnits);
		field_73887_h.add(units);

	}

	@Override
	public void networkedUpdate()
	{
		IConfigEnabledTile ct = (IConfigEnabledTile) gci.getTile();
		ConfigureableTileUtil util = new ConfigureableTileUtil(ct);
	}

	@Override
	protected void useButton(GuiButton btn, boolean backwards)
	{
		if ( btn == units )
		{
			// Backwards stepping moves to the previous enum constant. Any button use saves the
			// configuration and refreshes the icon.
			if ( backwards )
				AppEngConfiguration.defaultUnits = Platform.prevEnum(AppEngConfiguration.defaultUnits);
			else
				AppEngConfiguration.defaultUnits = Platform.nextEnum(AppEngConfiguration.defaultUnits);
		}
		AppEng.getInstance().config.save();
		units.set(AppEngConfiguration.defaultUnits);
	}

	/**
	 * The value is multiplied by the unit's rate, then divided by the largest power of a thousand
	 * that keeps the shown number at least 100. For example, 250000 AE in EU becomes 125000, which
	 * is over 100000, so it shows as 125 with the thousand suffix and eu. AE and j use whole
	 * numbers; the others show one optional decimal.
	 */
	String getRate(double power)
	{
		String Units = "ae";
		float conversionRate = 1.0f;
		DecimalFormat df = new DecimalFormat("0");
		switch (AppEngConfiguration.defaultUnits)
		{
		case EU:
			Units = "eu";
			conversionRate = 0.5f;
			df = new DecimalFormat("0.#");
			break;
		case MJ:
			Units = "mj";
			conversionRate = 0.2f;
			df = new DecimalFormat("0.#");
			break;
		case UE:
			Units = "j";
			conversionRate = 20.0f;
			break;
		case WA:
			Units = "kw/t";
			conversionRate = 11.256f;
			df = new DecimalFormat("0.#");
			break;
		default:
			break;
		}

		power *= conversionRate;

		if ( power > 100000.0 * 1000 * 1000 )
		{
			return df.format(power / (1000 * 1000 * 1000)) + " " + StatCollector.func_74838_a("AppEng.Sizes.1000000000") + " " + Units;
		}
		else if ( power > 100000 * 1000 )
		{
			return df.format(power / (1000 * 1000)) + " " + StatCollector.func_74838_a("AppEng.Sizes.1000000") + " " + Units;
		}
		else if ( power > 100000 )
		{
			return df.format(power / 1000) + " " + StatCollector.func_74838_a("AppEng.Sizes.1000") + " " + Units;
		}
		else
		{
			return df.format(power) + " " + Units;
		}
	}

	@Override
	protected void drawGuiForegroundLayer(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.SpatialIOPort"), 8, 6, 4210752);

		TileSpatialIOPort tsiop = (TileSpatialIOPort) gci.getTile();

		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.PowerRequired") + " " + getRate(tsiop.powerRequired), 12,
				21, 4210752);
		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.PowerAvailable") + " " + getRate(tsiop.available), 12, 34,
				4210752);
		// The fraction is truncated to a tenth of a percent: 0.8765 becomes floor(876.5) / 10 =
		// 87.6%.
		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.Efficiency") + " " + Math.floor(tsiop.effiency * 1000)
				/ 10.0 + "%", 12, 47, 4210752);

		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, field_74195_c - 96 + 3, 4210752);
	}

	@Override
	protected void drawGuiBackgroundLayer(float f, int mx, int my)
	{
		int offset_x = (field_73880_f - field_74194_b) / 2;
		int offset_y = (field_73881_g - field_74195_c) / 2;

		// Keeps the units button beside the panel's top-left corner, even after the screen is
		// resized.
		units.field_73746_c = offset_x - 18;
		units.field_73743_d = offset_y + 8;

		this.bindTexture(AppEngConfiguration.GfxPath("guis/me_spatial_io.png"));

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		func_73729_b(offset_x, offset_y, 0, 0, field_74194_b, field_74195_c);
	}

}

package appeng.gui;

import appeng.api.me.util.IConfigManager;
import appeng.interfaces.IConfigEnabledTile;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.ResourceLocation;

public abstract class AppEngGui extends GuiContainer
{

	public AppEngContainer gci;
	/**
	 * Empty until a tile with settings opens, so networkedUpdate then has nothing to set.
	 */
	GuiImgButton[] settings = new GuiImgButton[0];

	public AppEngGui(AppEngContainer c)
	{
		super( c );
		gci = c;
	}

	public void bindTexture(ResourceLocation loc)
	{
		field_73882_e.func_110434_K().func_110577_a( loc );
	}

	IConfigManager getConfig()
	{
		return gci.getTile() instanceof IConfigEnabledTile ? ((IConfigEnabledTile) gci.getTile()).getConfigManager() : null;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

		// one button per setting of the tile, down the left edge of the panel.
		IConfigManager cm = getConfig();
		if ( cm != null )
		{
			settings = new GuiImgButton[cm.getConfigurations().size()];
			for (int x = 0; x < settings.length; x++)
				field_73887_h.add( settings[x] = new GuiImgButton( field_74198_m - 18, field_74197_n + 8 + x * 20, x ) );
			networkedUpdate();
		}
	}

	// the tile's packet arrived: the buttons show its settings.
	public void networkedUpdate()
	{
		IConfigManager cm = getConfig();
		if ( cm != null )
		{
			List<String> names = cm.getConfigurations();
			// Stops at the shorter of the buttons and the settings if the list changed size.
			for (int x = 0; x < settings.length && x < names.size(); x++)
				settings[x].set( cm.getConfiguration( names.get( x ) ) );
		}
	}

	// the panel from the bound texture.
	protected void drawGuiBackgroundLayer(float f, int mx, int my)
	{
		func_73729_b( field_74198_m, field_74197_n, 0, 0, field_74194_b, field_74195_c );
	}

	protected abstract void drawGuiForegroundLayer(int mx, int my);

	@Override
	protected void func_74185_a(float f, int mx, int my)
	{
		drawGuiBackgroundLayer( f, mx, my );
	}

	@Override
	protected void func_74189_g(int mx, int my)
	{
		drawGuiForegroundLayer( mx, my );
	}

	// a settings button asks the server's container to step its setting (see AppEngContainer).
	protected void useButton(GuiButton btn, boolean backwards)
	{
		// Button id 2 sends 4 to step forward and 5 to step back.
		field_73882_e.field_71442_b.func_78756_a( gci.field_75152_c, btn.field_73741_f * 2 + (backwards ? 1 : 0) );
	}

	@Override
	protected void func_73875_a(GuiButton btn)
	{
		useButton( btn, false );
	}

	@Override
	protected void func_73864_a(int x, int y, int btn)
	{
		// a right click on a button steps backwards.
		if ( btn == 1 )
			for (Object o : field_73887_h)
				if ( ((GuiButton) o).func_73736_c( field_73882_e, x, y ) )
				{
					useButton( (GuiButton) o, true );
					// Returns so the default handling does not act on the same click.
					return;
				}
		super.func_73864_a( x, y, btn );
	}

}

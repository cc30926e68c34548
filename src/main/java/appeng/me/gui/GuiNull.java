package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerNull;

// shown when the GUI's tile is missing; its container closes it at once.
public class GuiNull extends AppEngGui
{

	public GuiNull(ContainerNull c)
	{
		// The container refuses use, so this screen closes straight away.
		super( c );
	}

	@Override
	protected void drawGuiForegroundLayer(int mx, int my)
	{
	}

}

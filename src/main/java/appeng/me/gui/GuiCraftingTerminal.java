/*
 * Terminal screen over a ready-made ContainerCraftingTerminal, with its own title and
 * field_74195_c set to 248.
 */
package appeng.me.gui;

import appeng.me.container.ContainerCraftingTerminal;

public class GuiCraftingTerminal extends GuiTerminal
{

	public GuiCraftingTerminal(ContainerCraftingTerminal c)
	{
		super( c );
		title = "AppEng.Gui.CraftingTerminal";
		field_74195_c = 248;
	}

}

/*
 * A 16 by 16 button, built with an empty string, whose set stores the text of any value in
 * field_73744_e.
 */
package appeng.gui;

import net.minecraft.client.gui.GuiButton;

public class GuiImgButton extends GuiButton
{

	public GuiImgButton(int x, int y, int id)
	{
		super( id, x, y, 16, 16, "" );
	}

	// shows a setting's current value.
	public void set(Object value)
	{
		field_73744_e = String.valueOf( value );
	}

}

// Stand-in for Minecraft's GuiScreen (game host): size, buttons and font of a screen; drawing records text only.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen
{

	public Minecraft field_73882_e;
	public int field_73880_f;
	public int field_73881_g;
	protected FontRenderer field_73886_k;
	protected List field_73887_h = new ArrayList();

	public void func_73872_a(Minecraft mc, int width, int height)
	{
		field_73882_e = mc;
		field_73886_k = mc.field_71466_p;
		field_73880_f = width;
		field_73881_g = height;
		field_73887_h.clear();
		func_73866_w_();
	}

	public void func_73866_w_()
	{
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		for (Object b : field_73887_h)
			((GuiButton) b).func_73737_a( field_73882_e, mouseX, mouseY );
	}

	/**
	 * Draws nothing, unlike Minecraft, which draws this part of the bound texture.
	 */
	public void func_73729_b(int x, int y, int u, int v, int w, int h)
	{
	}

	/**
	 * Plays no click sound, unlike Minecraft.
	 */
	protected void func_73864_a(int mouseX, int mouseY, int button)
	{
		if ( button == 0 )
			for (Object b : new ArrayList( field_73887_h ))
				if ( ((GuiButton) b).func_73736_c( field_73882_e, mouseX, mouseY ) )
					func_73875_a( (GuiButton) b );
	}

	protected void func_73875_a(GuiButton b)
	{
	}

	protected void func_73869_a(char c, int key)
	{
		if ( key == 1 )
			field_73882_e.func_71373_a( null );
	}

}

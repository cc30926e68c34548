// Stand-in for Minecraft's GuiContainer (game host): a screen showing a container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen
{

	protected static RenderItem field_74196_a = new RenderItem();

	public Container field_74193_d;
	protected int field_74194_b = 176;
	protected int field_74195_c = 166;
	protected int field_74198_m;
	protected int field_74197_n;

	public GuiContainer(Container c)
	{
		field_74193_d = c;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		field_74198_m = (field_73880_f - field_74194_b) / 2;
		field_74197_n = (field_73881_g - field_74195_c) / 2;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		func_74185_a( partialTicks, mouseX, mouseY );
		super.func_73863_a( mouseX, mouseY, partialTicks );
		func_74189_g( mouseX, mouseY );
	}

	// a click on a slot goes to the player controller with the slot's number.
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int button)
	{
		super.func_73864_a( mouseX, mouseY, button );
		for (Object o : field_74193_d.field_75151_b)
		{
			Slot s = (Slot) o;
			int x = mouseX - field_74198_m - s.field_75223_e, y = mouseY - field_74197_n - s.field_75221_f;
			// Always click mode 0; shift-clicks and clicks outside the window, which Minecraft
			// sends as other modes or slot -999, are not passed on.
			if ( x >= 0 && x < 16 && y >= 0 && y < 16 )
				field_73882_e.field_71442_b.func_78753_a( field_74193_d.field_75152_c, s.field_75222_d, button, 0, field_73882_e.field_71439_g );
		}
	}

	protected void func_74189_g(int mouseX, int mouseY)
	{
	}

	protected abstract void func_74185_a(float partialTicks, int mouseX, int mouseY);

}

// Stand-in for Minecraft's GuiButton (game host): a button's place and label.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton
{

	public int field_73741_f;
	public int field_73746_c;
	public int field_73743_d;
	protected int field_73747_a;
	protected int field_73745_b;
	public String field_73744_e;

	public GuiButton(int id, int x, int y, int w, int h, String label)
	{
		field_73741_f = id;
		field_73746_c = x;
		field_73743_d = y;
		field_73747_a = w;
		field_73745_b = h;
		field_73744_e = label;
	}

	public void func_73737_a(Minecraft mc, int mouseX, int mouseY)
	{
		// Draws only the label, at the top-left corner rather than centred, and no button texture.
		mc.field_71466_p.func_78276_b( field_73744_e, field_73746_c, field_73743_d, 14737632 );
	}

	public boolean func_73736_c(Minecraft mc, int mouseX, int mouseY)
	{
		return mouseX >= field_73746_c && mouseY >= field_73743_d && mouseX < field_73746_c + field_73747_a && mouseY < field_73743_d + field_73745_b;
	}

}

// Stand-in for Minecraft's FontRenderer (game host): records each string drawn; every character is 6 wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{

	public final List<String> drawnStrings = new ArrayList<String>();

	public int func_78276_b(String s, int x, int y, int color)
	{
		drawnStrings.add( s );
		return x + func_78256_a( s );
	}

	public int func_78256_a(String s)
	{
		return s == null ? 0 : s.length() * 6;
	}

}

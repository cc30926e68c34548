// Stand-in for Minecraft's RenderBlocks (game host): keeps its settings and draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks
{

	public IBlockAccess field_78669_a;
	public Icon field_78664_d;
	public boolean field_78661_f;
	public int field_78662_g;
	public int field_78683_h;
	public int field_78685_i;
	public int field_78679_j;
	public int field_78681_k;
	public int field_78675_l;

	/**
	 * Bounds set here or from a block by the next method are dropped, unlike Minecraft, which
	 * keeps them for drawing faces.
	 */
	public void func_83020_a(double x1, double y1, double z1, double x2, double y2, double z2)
	{
	}

	public void func_83018_a(Block b)
	{
	}

	public boolean func_78570_q(Block b, int x, int y, int z)
	{
		return true;
	}

	public void func_78613_a(Block b, double x, double y, double z, Icon i)
	{
	}

	public void func_78617_b(Block b, double x, double y, double z, Icon i)
	{
	}

	public void func_78611_c(Block b, double x, double y, double z, Icon i)
	{
	}

	public void func_78622_d(Block b, double x, double y, double z, Icon i)
	{
	}

	public void func_78573_e(Block b, double x, double y, double z, Icon i)
	{
	}

	public void func_78605_f(Block b, double x, double y, double z, Icon i)
	{
	}

}

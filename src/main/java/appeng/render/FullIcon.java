/*
 * Wraps an Icon and passes every call through to it, except func_94214_a and func_94207_b. These
 * two ignore the exact argument and return one of two parent values: above 8 gives func_94212_f or
 * func_94210_h, and 8 or below gives func_94209_e or func_94206_g. So 15 and 9 return the same
 * value.
 */
package appeng.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.util.Icon;

public class FullIcon implements Icon
{

	Icon parent;

	public FullIcon(Icon icon) {
		this.parent = icon;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public float func_94209_e() {
		return parent.func_94209_e();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public float func_94212_f() {
		return parent.func_94212_f();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public float func_94214_a(double u) {
		if ( u > 8 )
			return parent.func_94212_f();
		return parent.func_94209_e();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public float func_94206_g() {
		return parent.func_94206_g();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public float func_94210_h() {
		return parent.func_94210_h();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public float func_94207_b(double v) {
		if ( v > 8 )
			return parent.func_94210_h();
		return parent.func_94206_g();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public String func_94215_i() {
		return parent.func_94215_i();
	}

	@Override
	public int func_94211_a() {
		return parent.func_94211_a();
	}

	@Override
	public int func_94216_b() {
		return parent.func_94216_b();
	}

}

// Stand-in for Minecraft's Tessellator (game host): draws nothing, but keeps drawing started and ended in turn.
package net.minecraft.client.renderer;

public class Tessellator
{

	public static final Tessellator field_78398_a = new Tessellator();

	public boolean field_78415_z;

	public void func_78382_b()
	{
		if ( field_78415_z )
			throw new IllegalStateException( "Already tesselating!" );
		field_78415_z = true;
	}

	/**
	 * Returns 0 and sends nothing, where Minecraft draws the buffered vertices.
	 */
	public int func_78381_a()
	{
		if ( !field_78415_z )
			throw new IllegalStateException( "Not tesselating!" );
		field_78415_z = false;
		return 0;
	}

	public void func_78373_b(double x, double y, double z)
	{
	}

	public void func_78374_a(double x, double y, double z, double u, double v)
	{
	}

	public void func_78385_a(double u, double v)
	{
	}

	public void func_78375_b(float x, float y, float z)
	{
	}

	public void func_78378_d(int color)
	{
	}

	public void func_78380_c(int brightness)
	{
	}

	public void func_78369_a(float r, float g, float b, float a)
	{
	}

	public void func_78386_a(float r, float g, float b)
	{
	}

}

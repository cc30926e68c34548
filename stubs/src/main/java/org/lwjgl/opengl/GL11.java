// Stand-in for LWJGL's GL11 (renderer): calls do nothing.
package org.lwjgl.opengl;

public class GL11
{

	public static final int GL_FLAT = 7424;
	public static final int GL_SMOOTH = 7425;

	public static void glBlendFunc(int sfactor, int dfactor)
	{
	}

	public static void glColor4f(float red, float green, float blue, float alpha)
	{
	}

	public static void glDisable(int cap)
	{
	}

	public static void glEnable(int cap)
	{
	}

	/**
	 * Pops nothing, so unbalanced push and pop calls go unnoticed here, where OpenGL would flag a
	 * stack error.
	 */
	public static void glPopAttrib()
	{
	}

	public static void glPopMatrix()
	{
	}

	public static void glPushAttrib(int mask)
	{
	}

	public static void glPushMatrix()
	{
	}

	public static void glRotatef(float angle, float x, float y, float z)
	{
	}

	public static void glScaled(double x, double y, double z)
	{
	}

	public static void glShadeModel(int mode)
	{
	}

	public static void glTranslated(double x, double y, double z)
	{
	}

	public static void glTranslatef(float x, float y, float z)
	{
	}

}

// Stand-in for FML's ReflectionHelper (game host).
package cpw.mods.fml.relauncher;

public class ReflectionHelper
{

	// null when the class cannot be loaded, as the callers check.
	public static Class getClass(ClassLoader loader, String name)
	{
		try
		{
			// FML's version throws rather than giving null.
			return Class.forName( name, true, loader );
		}
		catch (Throwable t)
		{
			return null;
		}
	}

}

// Stand-in for Minecraft's CreativeTabs (game host).
package net.minecraft.creativetab;

public class CreativeTabs
{

	public CreativeTabs(String label)
	{
	}

	public int func_78012_e()
	{
		return 1;
	}

}

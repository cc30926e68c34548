// Stand-in for Minecraft's NBTBase (game host): the common type of compound and list tags.
package net.minecraft.nbt;

public abstract class NBTBase
{

	public abstract NBTBase func_74737_b();

	// copies a value kept in a compound or list: nested tags and arrays deeply
	static Object copyValue(Object v)
	{
		if ( v instanceof NBTBase )
			return ((NBTBase) v).func_74737_b();
		if ( v instanceof byte[] )
			return ((byte[]) v).clone();
		return v;
	}

}

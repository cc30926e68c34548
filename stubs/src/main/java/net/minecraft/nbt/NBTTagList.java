// Stand-in for Minecraft's NBTTagList (game host): an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{

	final List<NBTBase> tagList = new ArrayList<NBTBase>();

	public void func_74742_a(NBTBase tag)
	{
		tagList.add( tag );
	}

	public NBTBase func_74743_b(int i)
	{
		return tagList.get( i );
	}

	public int func_74745_c()
	{
		return tagList.size();
	}

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagList l = new NBTTagList();
		for (NBTBase t : tagList)
			l.tagList.add( t.func_74737_b() );
		return l;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof NBTTagList && ((NBTTagList) o).tagList.equals( tagList );
	}

	@Override
	public int hashCode()
	{
		return tagList.size();
	}

}

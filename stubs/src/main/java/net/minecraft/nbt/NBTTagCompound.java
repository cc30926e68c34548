// Stand-in for Minecraft's NBTTagCompound (game host): named values, copied deeply and compared by content.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{

	final Map<String, Object> tagMap = new LinkedHashMap<String, Object>();

	private Object get(String key, Class<?> type)
	{
		Object o = tagMap.get( key );
		return type.isInstance( o ) ? o : null;
	}

	private Number num(String key)
	{
		// A missing key or one holding another type reads as 0, and any number type converts; the
		// game returns 0 only for a missing key and throws a crash report on a wrong type.
		Number n = (Number) get( key, Number.class );
		return n == null ? 0 : n;
	}

	public boolean func_82582_d()
	{
		return tagMap.isEmpty();
	}

	public boolean func_74764_b(String key)
	{
		return tagMap.containsKey( key );
	}

	public void func_74782_a(String key, NBTBase tag)
	{
		tagMap.put( key, tag );
	}

	public void func_74766_a(String key, NBTTagCompound tag)
	{
		tagMap.put( key, tag );
	}

	public NBTTagCompound func_74775_l(String key)
	{
		NBTTagCompound c = (NBTTagCompound) get( key, NBTTagCompound.class );
		return c == null ? new NBTTagCompound() : c;
	}

	public NBTTagList func_74761_m(String key)
	{
		NBTTagList l = (NBTTagList) get( key, NBTTagList.class );
		return l == null ? new NBTTagList() : l;
	}

	public void func_74757_a(String key, boolean v)
	{
		tagMap.put( key, (byte) (v ? 1 : 0) );
	}

	public boolean func_74767_n(String key)
	{
		return num( key ).byteValue() != 0;
	}

	public void func_74774_a(String key, byte v)
	{
		tagMap.put( key, v );
	}

	public byte func_74771_c(String key)
	{
		return num( key ).byteValue();
	}

	public void func_74777_a(String key, short v)
	{
		tagMap.put( key, v );
	}

	public short func_74765_d(String key)
	{
		return num( key ).shortValue();
	}

	public void func_74768_a(String key, int v)
	{
		tagMap.put( key, v );
	}

	public int func_74762_e(String key)
	{
		return num( key ).intValue();
	}

	public void func_74772_a(String key, long v)
	{
		tagMap.put( key, v );
	}

	public long func_74763_f(String key)
	{
		return num( key ).longValue();
	}

	public void func_74776_a(String key, float v)
	{
		tagMap.put( key, v );
	}

	public float func_74760_g(String key)
	{
		return num( key ).floatValue();
	}

	public void func_74780_a(String key, double v)
	{
		tagMap.put( key, v );
	}

	public double func_74769_h(String key)
	{
		return num( key ).doubleValue();
	}

	public void func_74778_a(String key, String v)
	{
		tagMap.put( key, v );
	}

	public String func_74779_i(String key)
	{
		String s = (String) get( key, String.class );
		return s == null ? "" : s;
	}

	public void func_74773_a(String key, byte[] v)
	{
		tagMap.put( key, v );
	}

	public byte[] func_74770_j(String key)
	{
		byte[] b = (byte[]) get( key, byte[].class );
		return b == null ? new byte[0] : b;
	}

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagCompound c = new NBTTagCompound();
		for (Map.Entry<String, Object> e : tagMap.entrySet())
			c.tagMap.put( e.getKey(), copyValue( e.getValue() ) );
		return c;
	}

	@Override
	public boolean equals(Object o)
	{
		if ( !(o instanceof NBTTagCompound) )
			return false;
		Map<String, Object> other = ((NBTTagCompound) o).tagMap;
		if ( !other.keySet().equals( tagMap.keySet() ) )
			return false;
		for (Map.Entry<String, Object> e : tagMap.entrySet())
			if ( !Arrays.deepEquals( new Object[] { e.getValue() }, new Object[] { other.get( e.getKey() ) } ) )
				return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		return tagMap.keySet().hashCode();
	}

}

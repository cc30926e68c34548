// Stand-in for Minecraft's CompressedStreamTools (game host): writes a compound to a stream and reads it back.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

public class CompressedStreamTools
{

	public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException
	{
		// This layout is the stub's own: the game writes a named root tag, ends compounds with a
		// zero tag instead of a count, and gives lists one element type.
		write( tag, out );
	}

	public static NBTTagCompound func_74794_a(DataInput in) throws IOException
	{
		return (NBTTagCompound) read( in );
	}

	// a type byte, then the value; compounds and lists give their size first
	private static void write(Object v, DataOutput out) throws IOException
	{
		if ( v instanceof Byte )
		{
			out.writeByte( 1 );
			out.writeByte( (Byte) v );
		}
		else if ( v instanceof Short )
		{
			out.writeByte( 2 );
			out.writeShort( (Short) v );
		}
		else if ( v instanceof Integer )
		{
			out.writeByte( 3 );
			out.writeInt( (Integer) v );
		}
		else if ( v instanceof Long )
		{
			out.writeByte( 4 );
			out.writeLong( (Long) v );
		}
		else if ( v instanceof Float )
		{
			out.writeByte( 5 );
			out.writeFloat( (Float) v );
		}
		else if ( v instanceof Double )
		{
			out.writeByte( 6 );
			out.writeDouble( (Double) v );
		}
		else if ( v instanceof byte[] )
		{
			out.writeByte( 7 );
			out.writeInt( ((byte[]) v).length );
			out.write( (byte[]) v );
		}
		else if ( v instanceof String )
		{
			out.writeByte( 8 );
			out.writeUTF( (String) v );
		}
		else if ( v instanceof NBTTagList )
		{
			out.writeByte( 9 );
			out.writeInt( ((NBTTagList) v).tagList.size() );
			for (NBTBase t : ((NBTTagList) v).tagList)
				write( t, out );
		}
		else
		{
			out.writeByte( 10 );
			out.writeInt( ((NBTTagCompound) v).tagMap.size() );
			for (Map.Entry<String, Object> e : ((NBTTagCompound) v).tagMap.entrySet())
			{
				out.writeUTF( e.getKey() );
				write( e.getValue(), out );
			}
		}
	}

	private static Object read(DataInput in) throws IOException
	{
		switch (in.readByte())
		{
		case 1:
			return in.readByte();
		case 2:
			return in.readShort();
		case 3:
			return in.readInt();
		case 4:
			return in.readLong();
		case 5:
			return in.readFloat();
		case 6:
			return in.readDouble();
		case 7:
			byte[] b = new byte[in.readInt()];
			in.readFully( b );
			return b;
		case 8:
			return in.readUTF();
		case 9:
			NBTTagList l = new NBTTagList();
			for (int n = in.readInt(); n > 0; n--)
				l.tagList.add( (NBTBase) read( in ) );
			return l;
		default:
			NBTTagCompound c = new NBTTagCompound();
			for (int n = in.readInt(); n > 0; n--)
			{
				String key = in.readUTF();
				c.tagMap.put( key, read( in ) );
			}
			return c;
		}
	}

}

// Stand-in for Minecraft's Chunk (game host): block ids, metadata and tile entities of a 16x256x16 column.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class Chunk
{

	public final World field_76637_e;
	public final int field_76635_g;
	public final int field_76647_h;
	public boolean field_76636_d;
	public Map field_76648_i = new HashMap();
	private final short[] ids = new short[65536];
	/**
	 * Metadata keeps a full byte, so values above 15 are kept and 128 and up read back negative;
	 * Minecraft keeps four bits.
	 */
	private final byte[] metas = new byte[65536];

	public Chunk(World w, int x, int z)
	{
		field_76637_e = w;
		field_76635_g = x;
		field_76647_h = z;
	}

	private static int index(int x, int y, int z)
	{
		return y << 8 | z << 4 | x;
	}

	public int func_76610_a(int x, int y, int z)
	{
		return ids[index( x, y, z )];
	}

	public int func_76628_c(int x, int y, int z)
	{
		return metas[index( x, y, z )];
	}

	public void func_76592_a(int x, int y, int z, int id, int meta)
	{
		ids[index( x, y, z )] = (short) id;
		metas[index( x, y, z )] = (byte) meta;
	}

	public TileEntity func_76597_e(int x, int y, int z)
	{
		TileEntity te = (TileEntity) field_76648_i.get( index( x, y, z ) );
		if ( te != null && te.func_70320_p() )
		{
			field_76648_i.remove( index( x, y, z ) );
			return null;
		}
		return te;
	}

	public void func_76604_a(int x, int y, int z, TileEntity te)
	{
		te.field_70331_k = field_76637_e;
		te.field_70329_l = field_76635_g * 16 + x;
		te.field_70330_m = y;
		te.field_70327_n = field_76647_h * 16 + z;
		TileEntity old = (TileEntity) field_76648_i.put( index( x, y, z ), te );
		if ( old != null && old != te )
			old.func_70313_j();
		te.func_70312_q();
	}

	public void func_76627_f(int x, int y, int z)
	{
		TileEntity te = (TileEntity) field_76648_i.remove( index( x, y, z ) );
		if ( te != null )
			te.func_70313_j();
	}

	public void func_76630_e()
	{
	}

}

// Stand-in for Minecraft's TileEntity (game host): position, world, NBT with the id mapping, validate and invalidate.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.world.World;

/**
 * Only the chest is registered below; Minecraft's TileEntity maps all of its own kinds, such as
 * the furnace and the sign.
 */
public class TileEntity
{

	private static final Map<String, Class> nameToClassMap = new HashMap<String, Class>();
	private static final Map<Class, String> classToNameMap = new HashMap<Class, String>();

	public World field_70331_k;
	public int field_70329_l;
	public int field_70330_m;
	public int field_70327_n;
	protected boolean field_70328_o;

	static
	{
		func_70306_a( TileEntityChest.class, "Chest" );
	}

	public static void func_70306_a(Class c, String id)
	{
		if ( nameToClassMap.containsKey( id ) )
			throw new IllegalArgumentException( "Duplicate id: " + id );
		nameToClassMap.put( id, c );
		classToNameMap.put( c, id );
	}

	public void func_70307_a(NBTTagCompound tag)
	{
		field_70329_l = tag.func_74762_e( "x" );
		field_70330_m = tag.func_74762_e( "y" );
		field_70327_n = tag.func_74762_e( "z" );
	}

	public void func_70310_b(NBTTagCompound tag)
	{
		String id = classToNameMap.get( getClass() );
		if ( id == null )
			throw new RuntimeException( getClass() + " is missing a mapping! This is a bug!" );
		tag.func_74778_a( "id", id );
		tag.func_74768_a( "x", field_70329_l );
		tag.func_74768_a( "y", field_70330_m );
		tag.func_74768_a( "z", field_70327_n );
	}

	public static TileEntity func_70317_c(NBTTagCompound tag)
	{
		Class c = nameToClassMap.get( tag.func_74779_i( "id" ) );
		if ( c == null )
			return null;
		try
		{
			TileEntity te = (TileEntity) c.newInstance();
			te.func_70307_a( tag );
			return te;
		}
		catch (Exception e)
		{
			// A class that cannot be built throws here, while Minecraft logs the failure and skips
			// the entry, giving null.
			throw new RuntimeException( e );
		}
	}

	public void func_70316_g()
	{
	}

	public boolean canUpdate()
	{
		return true;
	}

	public Block func_70311_o()
	{
		return Block.field_71973_m[field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n )];
	}

	public int func_70322_n()
	{
		return field_70331_k.func_72805_g( field_70329_l, field_70330_m, field_70327_n );
	}

	public void func_70296_d()
	{
	}

	public boolean func_70320_p()
	{
		return field_70328_o;
	}

	public void func_70313_j()
	{
		field_70328_o = true;
	}

	public void func_70312_q()
	{
		field_70328_o = false;
	}

	public boolean func_70315_b(int id, int param)
	{
		return false;
	}

	public Packet func_70319_e()
	{
		return null;
	}

	public void onDataPacket(INetworkManager net, Packet132TileEntityData pkt)
	{
	}

}

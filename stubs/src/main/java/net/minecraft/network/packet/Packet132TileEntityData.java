// Stand-in for Minecraft's Packet132TileEntityData (game host): a tile entity's position, an action and a tag.
package net.minecraft.network.packet;

import net.minecraft.nbt.NBTTagCompound;

public class Packet132TileEntityData extends Packet
{

	public int field_73336_a;
	public int field_73334_b;
	public int field_73335_c;
	public int field_73330_d;
	public NBTTagCompound field_73331_e;

	public Packet132TileEntityData(int x, int y, int z, int action, NBTTagCompound tag)
	{
		field_73336_a = x;
		field_73334_b = y;
		field_73335_c = z;
		field_73330_d = action;
		field_73331_e = tag;
	}

	@Override
	public int func_73284_a()
	{
		return 25;
	}

}

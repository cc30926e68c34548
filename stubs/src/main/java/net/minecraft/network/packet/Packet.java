// Stand-in for Minecraft's Packet (game host): a plain data holder.
package net.minecraft.network.packet;

public abstract class Packet
{

	public boolean field_73287_r;

	public abstract int func_73284_a();

}

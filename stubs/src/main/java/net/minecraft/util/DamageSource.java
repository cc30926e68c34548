// Stand-in for Minecraft's DamageSource (game host).
package net.minecraft.util;

public class DamageSource
{

	public static final DamageSource field_76380_i = new DamageSource();

}

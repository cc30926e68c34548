// Stand-in for Minecraft's Vec3 (game host).
package net.minecraft.util;

public class Vec3
{
}

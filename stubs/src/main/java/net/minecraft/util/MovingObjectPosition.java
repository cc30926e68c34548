// Stand-in for Minecraft's MovingObjectPosition (game host).
package net.minecraft.util;

public class MovingObjectPosition
{
}

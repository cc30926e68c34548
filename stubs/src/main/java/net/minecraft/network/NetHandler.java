// Stand-in for Minecraft's NetHandler (game host).
package net.minecraft.network;

public abstract class NetHandler
{
}

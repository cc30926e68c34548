// Stand-in for Minecraft's INetworkManager (game host).
package net.minecraft.network;

public interface INetworkManager
{
}

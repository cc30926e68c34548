/*
 * Server-side proxy. getWorld and getContainer return null, and initSided and SingularityEffect do
 * nothing. getPlayers reads the running server's list, and sendToAllNearExcept walks that list to
 * send a packet to players near a point in one world.
 */
package appeng.sided;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileQuantumBridge;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLCommonHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class ServerSide implements IAESidedProxy {

	@Override
	public World getWorld() {
		return null;
	}

	@Override
	public AppEngContainer getContainer() {
		return null;
	}

	public List<EntityPlayer> getPlayers() {
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		// The server's own list field is returned as is. With no server instance, a new empty list
		// is returned.
		if (server != null)
			return server.func_71203_ab().field_72404_b;
		return new ArrayList<EntityPlayer>();
	}

	/**
	 * Send packet to all players within distance of the point, except player
	 */
	public void sendToAllNearExcept(EntityPlayer player, double x,
			double y, double z, double distance, World world, Packet packet) {
		
		// Because of this early return, ClientSide's local-player list is never iterated here;
		// sending only happens off the client.
		if (Platform.isClient())
			return;
		
		Iterator iterator = getPlayers().iterator();

		while (iterator.hasNext()) {
			// Each list entry is cast to EntityPlayerMP.
			EntityPlayerMP entityplayermp = (EntityPlayerMP) iterator.next();

			// Both checks compare references: the excluded player is skipped, and so is any player
			// whose world field is a different World object. A null player excludes nobody.
			if (entityplayermp != player
					&& entityplayermp.field_70170_p == world) {
				double dX = x - entityplayermp.field_70165_t;
				double dY = y - entityplayermp.field_70163_u;
				double dZ = z - entityplayermp.field_70161_v;

				// Squared distance is compared with the squared radius, so no square root is
				// needed. The test is strict: with distance 64, offsets dX = 30 and dZ = 60 give
				// 4500, which is not below 4096, so that player gets nothing.
				if (dX * dX + dY * dY + dZ * dZ < distance * distance)
					entityplayermp.field_71135_a.func_72567_b(packet);
			}
		}
	}

	@Override
	public void initSided() {

	}

	@Override
	public void SingularityEffect(TileQuantumBridge tileQuantumBridge)
	{
		
	}

}

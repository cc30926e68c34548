/*
 * Side-dependent operations implemented by ServerSide and ClientSide: world, open container,
 * player list, nearby packet sending, setup, and the quantum bridge effect.
 */
package appeng.sided;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileQuantumBridge;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.world.World;

public interface IAESidedProxy {

	World getWorld();

	void sendToAllNearExcept(EntityPlayer player, double x,
			double y, double z, double distance, World world, Packet packet);

	void initSided();

	AppEngContainer getContainer();

	void SingularityEffect(TileQuantumBridge tileQuantumBridge);

	List<EntityPlayer> getPlayers();

}

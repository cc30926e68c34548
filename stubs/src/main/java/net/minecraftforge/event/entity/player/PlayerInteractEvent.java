// Stand-in for Forge's PlayerInteractEvent (game host).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.Event;

public class PlayerInteractEvent extends Event
{

	public static enum Action
	{
		RIGHT_CLICK_BLOCK
	}

	public final EntityPlayer entityPlayer;
	public final Action action;
	public final int x;
	public final int y;
	public final int z;

	public PlayerInteractEvent(EntityPlayer player, Action action, int x, int y, int z)
	{
		this.entityPlayer = player;
		this.action = action;
		this.x = x;
		this.y = y;
		this.z = z;
	}

}

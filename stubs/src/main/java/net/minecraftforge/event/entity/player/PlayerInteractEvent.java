// Stand-in for Forge's PlayerInteractEvent (game host).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.Event;

public class PlayerInteractEvent extends Event
{

	public static enum Action
	{
		/**
		 * Forge also has RIGHT_CLICK_AIR and LEFT_CLICK_BLOCK.
		 */
		RIGHT_CLICK_BLOCK
	}

	public EntityPlayer entityPlayer;
	public Action action;
	public int x;
	public int y;
	public int z;

}

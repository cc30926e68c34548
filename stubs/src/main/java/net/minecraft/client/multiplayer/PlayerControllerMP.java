// Stand-in for Minecraft's PlayerControllerMP (game host): hands a button click of the open screen to the player's container on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerControllerMP
{

	private final Minecraft field_78776_a;
	public EntityPlayer serverPlayer;

	public PlayerControllerMP(Minecraft mc)
	{
		field_78776_a = mc;
	}

	public void func_78756_a(int windowId, int buttonId)
	{
		EntityPlayer p = serverPlayer != null ? serverPlayer : field_78776_a.field_71439_g;
		if ( p != null && p.field_71070_bA.field_75152_c == windowId )
			p.field_71070_bA.func_75140_a( p, buttonId );
	}

}

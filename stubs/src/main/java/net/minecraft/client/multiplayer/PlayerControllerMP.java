// Stand-in for Minecraft's PlayerControllerMP (game host): hands a button or slot click of the open screen to the player's containers.
package net.minecraft.client.multiplayer;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP
{

	private final Minecraft field_78776_a;

	public PlayerControllerMP(Minecraft mc)
	{
		field_78776_a = mc;
	}

	public void func_78756_a(int windowId, int buttonId)
	{
		EntityPlayer p = field_78776_a.field_71439_g;
		// Applied at once to the player's open container here; Minecraft only sends it to the
		// server.
		if ( p != null && p.field_71070_bA.field_75152_c == windowId )
			p.field_71070_bA.func_75140_a( p, buttonId );
	}

	// a slot click: the open screen's container takes it on the client, then the player's container on the server.
	public ItemStack func_78753_a(int windowId, int slot, int button, int mode, EntityPlayer player)
	{
		FMLCommonHandler fch = FMLCommonHandler.instance();
		Side was = fch.effectiveSide;
		fch.effectiveSide = Side.CLIENT;
		ItemStack is = ((GuiContainer) field_78776_a.field_71462_r).field_74193_d.func_75144_a( slot, button, mode, player );
		fch.effectiveSide = Side.SERVER;
		if ( player.field_71070_bA.field_75152_c == windowId )
			player.field_71070_bA.func_75144_a( slot, button, mode, player );
		fch.effectiveSide = was;
		return is;
	}

}

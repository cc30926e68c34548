// Stand-in for Minecraft's client (game host): the player, world, open screen and font of the client side.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft
{

	private static Minecraft field_71432_P;

	public EntityPlayer field_71439_g;
	public World field_71441_e;
	public GuiScreen field_71462_r;
	public FontRenderer field_71466_p = new FontRenderer();
	public EffectRenderer field_71452_i = new EffectRenderer();
	public PlayerControllerMP field_71442_b = new PlayerControllerMP( this );
	private final TextureManager field_71446_o = new TextureManager();

	public Minecraft()
	{
		field_71432_P = this;
	}

	public static Minecraft func_71410_x()
	{
		return field_71432_P;
	}

	public static boolean func_71379_u()
	{
		return false;
	}

	public TextureManager func_110434_K()
	{
		return field_71446_o;
	}

	// shows a screen on an 854x480 display at the GUI scale of 2
	public void func_71373_a(GuiScreen screen)
	{
		// The previous screen gets no close call here; Minecraft closes it first.
		field_71462_r = screen;
		if ( screen != null )
			screen.func_73872_a( this, 427, 240 );
	}

}

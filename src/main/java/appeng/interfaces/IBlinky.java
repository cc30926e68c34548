/*
 * Contract for an object at a world coordinate that reports whether it is blinking and, client
 * side only, draws that blink.
 */
package appeng.interfaces;

import appeng.api.WorldCoord;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.World;

public interface IBlinky
	{

	@SideOnly(Side.CLIENT)
	void renderBlinks(RenderBlocks renderBlocks);

	boolean isBlinking();

	World getWorld();

	WorldCoord getLocation();

	}

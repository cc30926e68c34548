// Stand-in for Minecraft's IconRegister (game host): textures are not loaded.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

public interface IconRegister
{

	Icon func_94245_a(String name);

}

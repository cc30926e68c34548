// Stand-in for Minecraft's EffectRenderer (game host): particles are not shown.
package net.minecraft.client.particle;

public class EffectRenderer
{

	public void func_78873_a(EntityFX fx)
	{
	}

}

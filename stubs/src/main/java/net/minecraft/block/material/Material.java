// Stand-in for Minecraft's Material (game host).
package net.minecraft.block.material;

public class Material
{

	public static final Material field_76246_e = new Material();
	public static final Material field_76243_f = new Material();

}

// Stand-in for Minecraft's WorldGenMinable (game host): places a vein of one block where another is.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.world.World;

public class WorldGenMinable
{

	private final int field_76542_a;
	private final int field_94523_c;
	private final int field_76541_b;
	private final int field_94522_b;

	public WorldGenMinable(int id, int meta, int count, int target)
	{
		field_76542_a = id;
		field_94523_c = meta;
		field_76541_b = count;
		field_94522_b = target;
	}

	// a random walk of count steps from the start, replacing the target block on the way
	public boolean func_76484_a(World w, Random r, int x, int y, int z)
	{
		for (int i = 0; i < field_76541_b; i++)
		{
			if ( w.func_72798_a( x, y, z ) == field_94522_b )
				w.func_72832_d( x, y, z, field_76542_a, field_94523_c, 2 );
			x += r.nextInt( 3 ) - 1;
			y += r.nextInt( 3 ) - 1;
			z += r.nextInt( 3 ) - 1;
		}
		return true;
	}

}

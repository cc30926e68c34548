/*
 * Builds a biome named "Storage Cell": sets field_76750_F to -100, zeroes three fields of
 * field_76760_I and clears four inherited lists.
 */
package appeng.world;

import net.minecraft.world.biome.BiomeGenBase;

public class BiomeGenStorage extends BiomeGenBase
{

	public BiomeGenStorage(int id) {
		super( id );

		func_76735_a( "Storage Cell" );

		func_76745_m();

		field_76750_F = -100f;

		field_76760_I.field_76832_z = 0;

		field_76760_I.field_76802_A = 0;
		field_76760_I.field_76803_B = 0;

		field_76761_J.clear();
		field_76762_K.clear();
		field_76755_L.clear();
		field_82914_M.clear();
	}

}

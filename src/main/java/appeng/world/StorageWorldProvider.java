/*
 * Describes a dimension named "Storage Cell" that always reports no stars, no lightning, no
 * humidity, no daytime and a celestial angle of 0. Its spawn point is (0, 0, 0) and its sky and
 * fog colors are black. Every position uses one registered biome. Chunks come from a
 * StorageChunkProvider.
 */
package appeng.world;

import appeng.common.AppEng;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.Entity;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.biome.WorldChunkManagerHell;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class StorageWorldProvider extends WorldProvider
{

	public StorageWorldProvider() {
		super();
		field_76576_e = true; // has no sky
	}

	public ChunkCoordinates getSpawnPoint()
	{
		// A new ChunkCoordinates object is returned on each call.
		return new ChunkCoordinates( 0, 0, 0 );
	}

	public boolean func_76567_e() // canRespawnHere
	{
		return false;
	}

	protected void func_76572_b() // registerWorldChunkManager
	{
		// WorldChunkManagerHell gives every position the single biome passed in, with 1.0f
		// temperature and rainfall. registration.storageBiome is read at this moment, so it must
		// already be set when the chunk manager is built.
		field_76578_c = new WorldChunkManagerHell( AppEng.getInstance().registration.storageBiome, 1.0f, 1.0f );
	}

	public float getStarBrightness(float par1)
	{
		return 0;
	}

	public boolean func_76569_d() // isSurfaceWorld
	{
		return false;
	}

	public boolean canDoLightning(Chunk chunk)
	{
		return false;
	}

	public boolean isBlockHighHumidity(int x, int y, int z)
	{
		return false;
	}

	public boolean isDaytime()
	{
		return false;
	}

	public Vec3 getSkyColor(Entity cameraEntity, float partialTicks)
	{
		// The color is a (0, 0, 0) vector, i.e. black, obtained through
		// field_76579_a.func_82732_R(); the camera and tick arguments are ignored.
		return field_76579_a.func_82732_R().func_72345_a( 0.0, 0.0, 0.0 );
	}

	public boolean func_76568_b(int x, int z) // doesXZShowFog
	{
		return false;
	}

	public float func_76563_a(long par1, float par3) // calculateCelestialAngle
	{
		return 0;
	}

	@SideOnly(Side.CLIENT)
	public boolean func_76561_g() // isSkyColored
	{
		return false;
	}

	public Vec3 func_76562_b(float par1, float par2) // getFogColor
	{
		// Same black (0, 0, 0) vector as the sky color, whatever the two arguments.
		return field_76579_a.func_82732_R().func_72345_a( 0.0, 0.0, 0.0 );
	}

	public IChunkProvider func_76555_c() // createChunkGenerator
	{
		// Each call builds a fresh StorageChunkProvider for this provider's world, passing 0 as
		// its second argument.
		return new StorageChunkProvider( field_76579_a, 0 );
	}

	public String func_80007_l() // getDimensionName
	{
		return "Storage Cell";
	}

}

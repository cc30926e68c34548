package appeng.world;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * Chunks of the storage dimension: empty until a spatial IO port fills them.
 */
public class StorageChunkProvider implements IChunkProvider
{

	World world;

	public StorageChunkProvider(World w, int seed)
	{
		world = w;
	}

	@Override
	public boolean func_73149_a(int x, int z) // chunkExists
	{
		// Every chunk is reported as existing, so none is ever absent.
		return true;
	}

	@Override
	public Chunk func_73154_d(int x, int z) // provideChunk
	{
		// Each call builds a new chunk; nothing is kept here.
		return new Chunk( world, x, z );
	}

	@Override
	public Chunk func_73158_c(int x, int z) // loadChunk
	{
		// Loading and providing a chunk give the same result.
		return func_73154_d( x, z );
	}

}

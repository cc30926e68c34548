// Stand-in for Minecraft's World (game host): blocks, metadata and tile entities per position, neighbour notification, scheduled block ticks and tile entity updates.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Vec3Pool;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * Unlike Minecraft's abstract World, this one makes each chunk on first access, either empty or
 * from the provider's generator, and never unloads or saves it.
 */
public class World implements IBlockAccess
{

	public final WorldProvider field_73011_w;
	public final boolean field_72995_K;
	public Random field_73012_v = new Random();
	public List field_72996_f = new ArrayList();
	public List field_73009_h = new ArrayList();
	private final Vec3Pool vecPool = new Vec3Pool();
	private final List<int[]> pendingTicks = new ArrayList<int[]>();
	private int time;

	// the dimension's generator of new chunks; none leaves them empty.
	private IChunkProvider generator;
	private final IChunkProvider chunkProvider = new IChunkProvider()
	{

		private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();

		@Override
		public boolean func_73149_a(int x, int z)
		{
			return chunks.containsKey( ((long) x << 32) ^ (z & 0xffffffffL) );
		}

		@Override
		public Chunk func_73154_d(int x, int z)
		{
			Chunk c = chunks.get( ((long) x << 32) ^ (z & 0xffffffffL) );
			if ( c == null )
			{
				c = generator == null ? new Chunk( World.this, x, z ) : generator.func_73154_d( x, z );
				c.field_76636_d = true;
				chunks.put( ((long) x << 32) ^ (z & 0xffffffffL), c );
			}
			return c;
		}

		@Override
		public Chunk func_73158_c(int x, int z)
		{
			return func_73154_d( x, z );
		}

	};

	public World(WorldProvider provider, boolean isRemote)
	{
		field_73011_w = provider;
		field_72995_K = isRemote;
		provider.func_76558_a( this );
		generator = provider.func_76555_c();
	}

	public IChunkProvider func_72863_F()
	{
		return chunkProvider;
	}

	public Chunk func_72964_e(int x, int z)
	{
		return chunkProvider.func_73154_d( x, z );
	}

	public Chunk func_72938_d(int x, int z)
	{
		return func_72964_e( x >> 4, z >> 4 );
	}

	public Vec3Pool func_82732_R()
	{
		return vecPool;
	}

	@Override
	public int func_72798_a(int x, int y, int z)
	{
		return y < 0 || y > 255 ? 0 : func_72938_d( x, z ).func_76610_a( x & 15, y, z & 15 );
	}

	@Override
	public int func_72805_g(int x, int y, int z)
	{
		return y < 0 || y > 255 ? 0 : func_72938_d( x, z ).func_76628_c( x & 15, y, z & 15 );
	}

	@Override
	public TileEntity func_72796_p(int x, int y, int z)
	{
		if ( y < 0 || y > 255 )
			return null;
		TileEntity te = func_72938_d( x, z ).func_76597_e( x & 15, y, z & 15 );
		Block b = Block.field_71973_m[func_72798_a( x, y, z )];
		if ( te == null && b != null && b.hasTileEntity( func_72805_g( x, y, z ) ) )
		{
			te = b.createTileEntity( this, func_72805_g( x, y, z ) );
			func_72837_a( x, y, z, te );
		}
		return te;
	}

	/**
	 * Of the flags only bit 1, neighbour notification, is used here, and light is never updated;
	 * Minecraft also sends the change to clients for bit 2 and recalculates light.
	 */
	public boolean func_72832_d(int x, int y, int z, int id, int meta, int flags)
	{
		if ( y < 0 || y > 255 )
			return false;
		Chunk c = func_72938_d( x, z );
		int oldId = c.func_76610_a( x & 15, y, z & 15 );
		int oldMeta = c.func_76628_c( x & 15, y, z & 15 );
		if ( oldId == id && oldMeta == meta )
			return false;

		// the old block breaks while its metadata is still there
		c.func_76592_a( x & 15, y, z & 15, id, oldMeta );
		if ( Block.field_71973_m[oldId] != null && !field_72995_K )
			Block.field_71973_m[oldId].func_71852_a( this, x, y, z, oldId, oldMeta );
		c.func_76592_a( x & 15, y, z & 15, id, meta );
		func_72932_q( x, y, z );

		Block b = Block.field_71973_m[id];
		if ( b != null )
		{
			if ( !field_72995_K )
				b.func_71861_g( this, x, y, z );
			if ( b.hasTileEntity( meta ) && c.func_76597_e( x & 15, y, z & 15 ) == null )
				func_72837_a( x, y, z, b.createTileEntity( this, meta ) );
		}

		if ( (flags & 1) != 0 )
			func_72898_h( x, y, z, oldId );
		return true;
	}

	public boolean func_94571_i(int x, int y, int z)
	{
		return func_72832_d( x, y, z, 0, 0, 3 );
	}

	public void func_72837_a(int x, int y, int z, TileEntity te)
	{
		if ( te == null || te.func_70320_p() )
			return;
		func_72938_d( x, z ).func_76604_a( x & 15, y, z & 15, te );
		addTileEntity( te );
	}

	public void addTileEntity(TileEntity te)
	{
		if ( te.canUpdate() && !field_73009_h.contains( te ) )
			field_73009_h.add( te );
	}

	public void func_72932_q(int x, int y, int z)
	{
		Chunk c = func_72938_d( x, z );
		TileEntity te = c.func_76597_e( x & 15, y, z & 15 );
		if ( te != null )
		{
			c.func_76627_f( x & 15, y, z & 15 );
			field_73009_h.remove( te );
		}
	}

	public boolean func_72838_d(Entity e)
	{
		return field_72996_f.add( e );
	}

	public void func_72845_h(int x, int y, int z)
	{
	}

	public void func_72969_x(int x, int y, int z)
	{
	}

	public void func_72898_h(int x, int y, int z, int id)
	{
		func_72821_m( x - 1, y, z, id );
		func_72821_m( x + 1, y, z, id );
		func_72821_m( x, y - 1, z, id );
		func_72821_m( x, y + 1, z, id );
		func_72821_m( x, y, z - 1, id );
		func_72821_m( x, y, z + 1, id );
	}

	public void func_72821_m(int x, int y, int z, int id)
	{
		Block b = Block.field_71973_m[func_72798_a( x, y, z )];
		if ( b != null && !field_72995_K )
			b.func_71863_a( this, x, y, z, id );
	}

	public boolean func_94574_k(int x, int y, int z, int side)
	{
		Block b = Block.field_71973_m[func_72798_a( x, y, z )];
		return b != null && b.func_71865_a( this, x, y, z, side ) > 0;
	}

	public void func_72836_a(int x, int y, int z, int id, int delay)
	{
		// The same position and id can be queued twice here, while Minecraft ignores a repeat.
		pendingTicks.add( new int[] { x, y, z, id, time + delay } );
	}

	// one world tick: the scheduled block updates that are due
	public void func_72835_b()
	{
		// Unlike Minecraft's world tick, nothing else runs here: no time of day, weather, spawning
		// or random block ticks.
		time++;
		List<int[]> due = new ArrayList<int[]>();
		for (Iterator<int[]> i = pendingTicks.iterator(); i.hasNext();)
		{
			int[] t = i.next();
			if ( t[4] <= time )
			{
				due.add( t );
				i.remove();
			}
		}
		for (int[] t : due)
			if ( func_72798_a( t[0], t[1], t[2] ) == t[3] && Block.field_71973_m[t[3]] != null )
				Block.field_71973_m[t[3]].func_71847_b( this, t[0], t[1], t[2], field_73012_v );
	}

	// updates the loaded tile entities and drops the invalid ones
	public void func_72939_s()
	{
		// The entities in field_72996_f are never updated here, while Minecraft updates them in
		// the same pass.
		for (Object o : new ArrayList( field_73009_h ))
		{
			TileEntity te = (TileEntity) o;
			if ( te.func_70320_p() )
				field_73009_h.remove( te );
			else if ( te.field_70331_k != null )
				te.func_70316_g();
		}
	}

}

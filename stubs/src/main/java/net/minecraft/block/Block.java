// Stand-in for Minecraft's Block (game host): the block registry by id, the vanilla blocks the mod names and the block hooks with their defaults.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Unlike Minecraft, the constructor stores no material, and every named id here is a plain block
 * of one material, except id 54, a container whose tile entity is a chest.
 */
public class Block
{

	public static final Block[] field_71973_m = new Block[4096];

	public static final Block field_71981_t = new Block( 1, Material.field_76246_e );
	public static final Block field_71978_w = new Block( 4, Material.field_76246_e );
	public static final Block field_71986_z = new Block( 7, Material.field_76246_e );
	public static final Block field_71939_E = new Block( 12, Material.field_76246_e );
	public static final Block field_71940_F = new Block( 13, Material.field_76246_e );
	public static final Block field_71946_M = new Block( 20, Material.field_76246_e );
	public static final Block field_71957_Q = new Block( 24, Material.field_76246_e );
	public static final Block field_71956_V = new Block( 29, Material.field_76246_e );
	public static final Block field_71963_Z = new Block( 33, Material.field_76246_e );
	public static final Block field_72101_ab = new Block( 35, Material.field_76246_e );
	public static final Block field_72077_au = new BlockContainer( 54, Material.field_76246_e )
	{
		@Override
		public TileEntity func_72274_a(World w)
		{
			return new TileEntityChest();
		}
	};
	public static final Block field_72060_ay = new Block( 58, Material.field_76246_e );
	public static final Block field_72043_aJ = new Block( 69, Material.field_76246_e );
	public static final Block field_72035_aQ = new Block( 76, Material.field_76246_e );
	public static final Block field_72036_aT = new Block( 79, Material.field_76246_e );
	public static final Block field_72014_bd = new Block( 89, Material.field_76246_e );
	public static final Block field_72002_bp = new Block( 101, Material.field_76246_e );
	public static final Block field_94339_ct = new Block( 155, Material.field_76246_e );

	public final int field_71990_ca;
	public float field_71989_cb;
	protected float field_72029_cc;
	private double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;

	public Block(int id, Material m)
	{
		if ( field_71973_m[id] != null )
			throw new IllegalArgumentException( "Slot " + id + " is already occupied by " + field_71973_m[id] + " when adding " + this );
		field_71973_m[id] = this;
		field_71990_ca = id;
	}

	public Block func_71849_a(CreativeTabs tab)
	{
		return this;
	}

	public Block func_71848_c(float hardness)
	{
		field_71989_cb = hardness;
		if ( field_72029_cc < hardness * 5 )
			field_72029_cc = hardness * 5;
		return this;
	}

	public Block func_71894_b(float resistance)
	{
		field_72029_cc = resistance * 3;
		return this;
	}

	public float func_71934_m(World w, int x, int y, int z)
	{
		return field_71989_cb;
	}

	public float getExplosionResistance(Entity e, World w, int x, int y, int z, double srcX, double srcY, double srcZ)
	{
		return field_72029_cc / 5;
	}

	public void func_71905_a(float x1, float y1, float z1, float x2, float y2, float z2)
	{
		minX = x1;
		minY = y1;
		minZ = z1;
		maxX = x2;
		maxY = y2;
		maxZ = z2;
	}

	public AxisAlignedBB func_71872_e(World w, int x, int y, int z)
	{
		return AxisAlignedBB.func_72332_a().func_72299_a( x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ );
	}

	public AxisAlignedBB func_71911_a_(World w, int x, int y, int z)
	{
		return func_71872_e( w, x, y, z );
	}

	public void func_71871_a(World w, int x, int y, int z, AxisAlignedBB mask, List list, Entity e)
	{
		AxisAlignedBB bb = func_71872_e( w, x, y, z );
		if ( bb != null && mask.func_72326_a( bb ) )
			list.add( bb );
	}

	/**
	 * Always null, so no ray ever hits the block, unlike Minecraft, which traces the ray against
	 * the block's bounds.
	 */
	public MovingObjectPosition func_71878_a(World w, int x, int y, int z, Vec3 from, Vec3 to)
	{
		return null;
	}

	public boolean func_71913_a(int meta, boolean hitLiquids)
	{
		return true;
	}

	public boolean func_71926_d()
	{
		return true;
	}

	public boolean func_71886_c()
	{
		return true;
	}

	public int func_71857_b()
	{
		return 0;
	}

	/**
	 * Ignores the block's own bounds, unlike Minecraft, which also shows a face whose bounds stop
	 * short of the cell edge.
	 */
	public boolean func_71877_c(IBlockAccess w, int x, int y, int z, int side)
	{
		Block b = field_71973_m[w.func_72798_a( x, y, z )];
		return b == null || !b.func_71926_d();
	}

	/**
	 * Null for every side since no icons are registered, unlike Minecraft, which returns the
	 * block's registered icon.
	 */
	public Icon func_71858_a(int side, int meta)
	{
		return null;
	}

	public Icon func_71895_b(IBlockAccess w, int x, int y, int z, int side)
	{
		return func_71858_a( side, w.func_72805_g( x, y, z ) );
	}

	public void func_94332_a(IconRegister ir)
	{
	}

	public int func_71920_b(IBlockAccess w, int x, int y, int z)
	{
		return 16777215;
	}

	/**
	 * Always 0, unlike Minecraft, which takes the mixed sky and block light from the world.
	 */
	public int func_71874_e(IBlockAccess w, int x, int y, int z)
	{
		return 0;
	}

	/**
	 * Always 0, where Minecraft gives the block's set light value.
	 */
	public int getLightValue(IBlockAccess w, int x, int y, int z)
	{
		return 0;
	}

	public void func_71862_a(World w, int x, int y, int z, Random r)
	{
	}

	public void func_71847_b(World w, int x, int y, int z, Random r)
	{
	}

	public void func_71863_a(World w, int x, int y, int z, int neighbourId)
	{
	}

	public void func_71861_g(World w, int x, int y, int z)
	{
	}

	public void func_71860_a(World w, int x, int y, int z, EntityLivingBase placer, ItemStack is)
	{
	}

	public void func_71852_a(World w, int x, int y, int z, int id, int meta)
	{
	}

	public void func_71869_a(World w, int x, int y, int z, Entity e)
	{
	}

	public boolean func_71903_a(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public boolean func_71883_b(World w, int x, int y, int z, int eventId, int eventParam)
	{
		return false;
	}

	public int func_71885_a(int meta, Random r, int fortune)
	{
		return field_71990_ca;
	}

	public int func_71899_b(int meta)
	{
		return 0;
	}

	public int func_71910_a(int fortune, Random r)
	{
		return 1;
	}

	public int quantityDropped(int meta, int fortune, Random r)
	{
		return func_71910_a( fortune, r );
	}

	public ArrayList<ItemStack> getBlockDropped(World w, int x, int y, int z, int meta, int fortune)
	{
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		for (int i = quantityDropped( meta, fortune, w.field_73012_v ); i > 0; i--)
		{
			int id = func_71885_a( meta, w.field_73012_v, fortune );
			if ( id > 0 )
				drops.add( new ItemStack( id, 1, func_71899_b( meta ) ) );
		}
		return drops;
	}

	public ItemStack getPickBlock(MovingObjectPosition target, World w, int x, int y, int z)
	{
		return new ItemStack( field_71990_ca, 1, func_71899_b( w.func_72805_g( x, y, z ) ) );
	}

	public void func_71879_a(int id, CreativeTabs tab, List list)
	{
		list.add( new ItemStack( id, 1, 0 ) );
	}

	public boolean hasTileEntity(int meta)
	{
		return this instanceof BlockContainer;
	}

	public TileEntity createTileEntity(World w, int meta)
	{
		return this instanceof BlockContainer ? ((BlockContainer) this).func_72274_a( w ) : null;
	}

	public boolean removeBlockByPlayer(World w, EntityPlayer player, int x, int y, int z)
	{
		return w.func_94571_i( x, y, z );
	}

	public boolean canEntityDestroy(World w, int x, int y, int z, Entity e)
	{
		return true;
	}

	/**
	 * Always true, unlike Minecraft, which refuses some blocks by id.
	 */
	public boolean canDragonDestroy(World w, int x, int y, int z)
	{
		return true;
	}

	public boolean isBlockReplaceable(World w, int x, int y, int z)
	{
		return false;
	}

	public boolean canBeReplacedByLeaves(World w, int x, int y, int z)
	{
		return !func_71926_d();
	}

	/**
	 * Always false, where Minecraft checks whether the world holds id 0 there.
	 */
	public boolean isAirBlock(World w, int x, int y, int z)
	{
		return false;
	}

	public boolean isBlockSolidOnSide(World w, int x, int y, int z, ForgeDirection side)
	{
		return func_71926_d();
	}

	public boolean canPlaceTorchOnTop(World w, int x, int y, int z)
	{
		return isBlockSolidOnSide( w, x, y, z, ForgeDirection.UP );
	}

	public boolean canConnectRedstone(IBlockAccess w, int x, int y, int z, int side)
	{
		return false;
	}

	public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
	{
		return 0;
	}

	public int func_71855_c(IBlockAccess w, int x, int y, int z, int side)
	{
		return 0;
	}

}

/*
 * Base class for one variant stored inside an AppEngMultiBlock. The constructor registers the
 * instance with the multiblock and keeps the metadata value it returns, which then identifies this
 * variant in item stacks and drops. The defaults describe a full cube with no tile entity. It
 * drops itself and uses the multiblock's hardness. Neighbour changes, redstone connection and
 * scheduled ticks are forwarded to an AppEngTile in the world. onBlockDismantle removes the block
 * for a player while copying the tile's wrench settings into the matching drop.
 */
package appeng.common.base;

import appeng.common.AppEngTextureRegistry;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class AppEngSubBlock
{

	/**
	 * Only stored and reported through isEnabled; nothing in this class acts on it.
	 */
	private boolean isBlockEnabled = true;

	public boolean isEnabled()
	{
		return isBlockEnabled;
	}

	protected String unlocalizedName = "Untitled Block"; // used for item stack
															// naming.

	protected int metaData;
	protected AppEngMultiBlock imb;

	public int getBlockID()
	{
		return imb.field_71990_ca;
	}

	public int getMetaData()
	{
		return metaData;
	}

	public AppEngSubBlock(AppEngMultiBlock mb, boolean isEnabled)
	{
		imb = mb;
		// addSubBlock receives this before isBlockEnabled is assigned, so during that call
		// isEnabled still reports the default true.
		metaData = mb.addSubBlock( this );
		isBlockEnabled = isEnabled;
	}

	public ItemStack getItemStack(int Size)
	{
		return new ItemStack( imb, Size, metaData );
	}

	public ItemStack getItemStack()
	{
		return new ItemStack( imb, 1, metaData );
	}

	/**
	 * Subclasses with a tile override this together with hasTileEntity, because the forwarding
	 * methods only look for a tile when hasTileEntity returns true.
	 */
	public TileEntity createNewTileEntity(World w)
	{
		return null;
	}

	public boolean hasTileEntity()
	{
		return false;
	}

	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.NullIcon.get();
	}

	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		return false;
	}

	public void breakBlock(World world_i, int x, int y, int z)
	{

	}

	public void onNeighborBlockChange(World w, int x, int y, int z, int blockid)
	{
		if ( this.hasTileEntity() )
		{
			TileEntity te = w.func_72796_p( x, y, z );
			if ( te instanceof AppEngTile )
				((AppEngTile) te).onNeighborBlockChange();
		}
	}

	public void getDrops(World w, int x, int y, int z, int fortune, ArrayList<ItemStack> drops)
	{
		// The drop uses this sub-block's own metaData, not the world metadata, so any side
		// encoding from getSidedMetadata is not carried into the item.
		drops.add( new ItemStack( imb.field_71990_ca, 1, damageDropped( metaData ) ) );
	}

	public boolean canConnectRedstone(IBlockAccess w, int x, int y, int z, int side)
	{
		if ( this.hasTileEntity() )
		{
			TileEntity te = w.func_72796_p( x, y, z );
			if ( te instanceof AppEngTile )
				return ((AppEngTile) te).canConnectRedstone( side );
		}

		return false;
	}

	public abstract boolean isOpaqueCube();

	public void onEntityCollidedWithBlock(World w, int i, int j, int k, Entity e)
	{
		// do nothing
	}

	public AxisAlignedBB getCollisionBoundingBoxFromPool(World w, int x, int y, int z, ItemStack is)
	{
		double minX = 0;
		double minY = 0;
		double minZ = 0;
		double maxX = 1.0;
		double maxY = 1.0;
		double maxZ = 1.0;

		// A full unit cube at the block's corner, e.g. at (3,4,5) the box spans (3,4,5) to
		// (4,5,6).
		return AxisAlignedBB.func_72332_a().func_72299_a( x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ );
	}

	/** todo: support metadata. **/
	public int getLightOpacity()
	{
		// 255 blocks all light passing through.
		return 255;
	}

	public boolean canSilkHarvest(World world, EntityPlayer player, int x, int y, int z, int metadata)
	{
		// Silk touch is allowed exactly when the subclass reports an opaque cube.
		return isOpaqueCube();
	}

	public int quantityDropped(int metadata, int fortune, Random random)
	{
		return 1;
	}

	/** return 1 for no fortune bonus. **/
	public int quantityDroppedWithBonus(int fortune, Random random)
	{
		return 1;
	}

	public int damageDropped(int meta)
	{
		return meta;
	}

	public int idDropped(int meta, Random rand, int fortune)
	{
		return imb.field_71990_ca;
	}

	public void onBlockDismantle(World w, int x, int y, int z, EntityPlayer player, int side)
	{
		int id = w.func_72798_a( x, y, z );
		// Id 0 is air, so an empty position does nothing.
		if ( id != 0 )
		{
			AppEngTile tile = imb.getTile( w, x, y, z );

			// Drops are gathered while the tile still exists, so its wrench settings can be
			// written onto each drop of this sub-block's item type; the instanceof check also
			// skips a null tile.
			ItemStack[] drops = Platform.getBlockDrops( w, x, y, z );

			ItemStack ownItem = this.getItemStack( 1 );

			for (ItemStack drop : drops)
			{
				if ( Platform.isSameItemType( drop, ownItem ) )
				{
					if ( tile instanceof AppEngTile )
					{
						NBTTagCompound tag = tile.getSettings( AppEngTile.ConfigMode.Wrench );
						if ( tag != null )
							drop.func_77982_d( tag );
					}
				}
			}

			// Drops are spawned and func_94571_i is called only when the player removal succeeds;
			// otherwise the gathered drops are discarded.
			if ( Block.field_71973_m[id].removeBlockByPlayer( w, player, x, y, z ) )
			{
				List<ItemStack> l = new ArrayList<ItemStack>();
				for (ItemStack is : drops)
					l.add( is );

				Platform.spawnDrops( w, x, y, z, l );
				w.func_94571_i( x, y, z );
			}
		}
	}

	public void updateTick(World w, int x, int y, int z, Random r)
	{
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		if ( tileEntity instanceof AppEngTile )
		{
			// Scheduled block ticks run the tile's func_70316_g method, but only for AppEngTile
			// instances.
			tileEntity.func_70316_g();
		}
	}

	@SideOnly(Side.CLIENT)
	public boolean hasSpecialRender()
	{
		return false;
	}

	@SideOnly(Side.CLIENT)
	public boolean specialRenderer(IBlockAccess world, int x, int y, int z, RenderBlocks render)
	{
		return false;
	}

	@SideOnly(Side.CLIENT)
	public void randomDisplayTick(World worldObj, int i, int j, int k, Random random)
	{

	}

	public int getLightValue(IBlockAccess world, int x, int y, int z)
	{
		return 0;
	}

	public void getSubBlocks(List subItems)
	{
		// Adds a single stack for this variant with its metadata.
		subItems.add( new ItemStack( imb, 1, metaData ) );
	}

	public float getBlockHardness(World w, int x, int y, int z)
	{
		return imb.field_71989_cb;
	}

	public int getSidedMetadata(int metadata, int side)
	{
		return metadata;
	}

	public boolean isAirBlock(World world, int x, int y, int z)
	{
		return false;
	}

	public boolean canBeReplacedByLeaves(World world, int x, int y, int z)
	{
		return false;
	}

	public boolean canCollideCheck(int meta, boolean hitLiquids)
	{
		return true;
	}
	
	public boolean isBlockReplaceable(World w, int x, int y, int z)
	{
		return false;
	}

	public boolean canBeBroken(World w, int x, int y, int z)
	{
		return true;
	}
}

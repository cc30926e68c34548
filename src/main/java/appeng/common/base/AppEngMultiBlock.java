/*
 * Turns one block id into up to 16 kinds of block, one per metadata value, each backed by an
 * AppEngSubBlock slot. Each addSubBlock call fills the next slot, and that slot's index becomes
 * the kind's metadata. Almost every world callback reads the metadata at the position, checks it
 * with notValidBlock, then hands off to that slot's sub-block; otherwise it falls back to the
 * inherited behaviour or a fixed default. Where an AppEngTile is present, getTile gives it first
 * say over light, textures, redstone, RedNet and collision. The renderer's override fields, when
 * set, take priority over both. A per-thread item stack carries the stack being placed into the
 * next collision-box query.
 */
package appeng.common.base;

import appeng.api.Blocks;
import appeng.api.me.items.IMemoryCard;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.AutoID;
import appeng.interfaces.ICustomCollision;
import appeng.interfaces.IDismantleable;
import appeng.interfaces.ISolidSides;
import appeng.me.block.BlockCable;
import appeng.me.block.BlockColorlessCable;
import appeng.me.block.BlockDarkCable;
import appeng.me.block.BlockInputCableBasic;
import appeng.me.block.BlockInputCableFuzzy;
import appeng.me.block.BlockInputCablePrecision;
import appeng.me.block.BlockLevelEmitter;
import appeng.me.block.BlockOutputCableBasic;
import appeng.me.block.BlockOutputCableFuzzy;
import appeng.me.block.BlockOutputCablePrecision;
import appeng.me.block.BlockQuantumLinkChamber;
import appeng.me.block.BlockQuantumRing;
import appeng.me.block.BlockStorageBus;
import appeng.me.block.BlockStorageBusFuzzy;
import appeng.proxy.helpers.IFacadeTile;
import appeng.render.AppEngBlockRenderer;
import appeng.tech1.block.BlockPhantom;
import appeng.util.Platform;
import appeng.world.BlockMatrixFrame;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import micdoodle8.mods.galacticraft.api.block.IPartialSealedBlock;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

import powercrystals.minefactoryreloaded.api.rednet.IConnectableRedNet;
import powercrystals.minefactoryreloaded.api.rednet.RedNetConnectionType;

/**
 * Sealing (IPartialSealedBlock) is answered from sub-block opacity, and every RedNet call is
 * forwarded to the tile entity.
 */
public class AppEngMultiBlock extends BlockContainer implements IAEItemOrBlock, IPartialSealedBlock, IConnectableRedNet
{
	/**
	 * Number of filled slots, and the exclusive upper bound checked by notValidBlock. With 3
	 * sub-blocks, metadata 0 to 2 are valid.
	 */
	private int subBlocks;
	/**
	 * Fixed 16 slots. Slots at or past subBlocks stay null, so every index must pass notValidBlock
	 * first.
	 */
	private AppEngSubBlock SubBlocks[];
	@SuppressWarnings("unused")
	private String blockName;
	
	/**
	 * Every constructed instance is appended here. The shown code never removes one.
	 */
	public static List<AppEngMultiBlock> multiBLocks = new ArrayList< AppEngMultiBlock >();
	
	/**
	 * The id comes from AutoID, and this block is then registered back with it. The block starts
	 * with no sub-blocks, default hardness 1.9 and a value of 5 passed to func_71894_b.
	 */
	public AppEngMultiBlock(AutoID blockID) {
		super( blockID.get(), Material.field_76243_f );
		blockID.setID(this, field_71990_ca );
		func_71849_a( AppEngConfiguration.creativeTab );
		subBlocks = 0;
		SubBlocks = new AppEngSubBlock[16];
		func_71848_c( 1.9f ); // default hardness..
		func_71894_b( 5 );
		
		multiBLocks.add( this );
	}
	
	/**
	 * A BlockMatrixFrame sub-block gets 2,000,000. getSubBlock returns null for invalid metadata,
	 * so instanceof is false there and the inherited value is used.
	 */
	@Override
	public float getExplosionResistance(Entity exploder, World world,
			int x, int y, int z, double srcX, double srcY, double srcZ) {
		
		int meta = world.func_72805_g( x, y, z );
		if (getSubBlock( meta ) instanceof BlockMatrixFrame)
			return 2000000f;
		return super.getExplosionResistance(exploder, world, x, y, z, srcX, srcY, srcZ);
	}
	
	/**
	 * Shared pattern: if the metadata has no sub-block, defer to the inherited method; otherwise
	 * the sub-block alone decides.
	 */
	@Override
	public boolean canEntityDestroy(World w, int x, int y, int z,
			Entity entity) {
		
		int meta = w.func_72805_g(x, y, z);
		if ( notValidBlock(meta) )
			return super.canEntityDestroy(w, x, y, z, entity );
		return SubBlocks[meta].canBeBroken( w, x, y, z );
	}



	@Override
	public boolean canDragonDestroy(World w, int x, int y, int z) {
		int meta = w.func_72805_g(x, y, z);
		if ( notValidBlock(meta) )
			return super.canDragonDestroy(w, x, y, z);
		return SubBlocks[meta].canBeBroken( w, x, y, z );
	}
	
	@Override
	public boolean isBlockReplaceable(World w, int x, int y, int z) {
		int meta = w.func_72805_g(x, y, z);
		if ( notValidBlock(meta) )
			return super.isBlockReplaceable(w, x, y, z);
		return SubBlocks[meta].isBlockReplaceable( w, x, y, z );
	}
	

	/**
	 * Here the metadata arrives as the argument i instead of being read from the world.
	 */
	@Override
	public boolean func_71913_a(int i, boolean hitLiquids) {
		if ( notValidBlock(i) )
			return super.func_71913_a(i, hitLiquids);
		return SubBlocks[i].canCollideCheck( i, hitLiquids );
	}
	
	@Override
	public boolean canBeReplacedByLeaves(World w, int x, int y, int z) {
		int meta = w.func_72805_g(x, y, z);
		if ( notValidBlock(meta) )
			return super.canBeReplacedByLeaves(w, x, y, z);
		return SubBlocks[meta].canBeReplacedByLeaves( w, x, y, z );
	}

	@Override
	public boolean isAirBlock(World w, int x, int y, int z) {
		int meta = w.func_72805_g(x, y, z);
		if ( notValidBlock(meta) )
			return super.isAirBlock(w, x, y, z);
		return SubBlocks[meta].isAirBlock( w, x, y, z );
	}
	

	/**
	 * Invalid metadata returns field_71989_cb directly instead of calling the inherited method.
	 */
	@Override
	public float func_71934_m(World w, int x, int y, int z) {
		int meta = w.func_72805_g(x, y, z);
		if ( notValidBlock(meta) )
			return field_71989_cb;
		return SubBlocks[meta].getBlockHardness( w, x, y, z );
	}
	
	/**
	 * Client-only. Invalid metadata does nothing.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void func_71862_a(World w, int x, int y, int z, Random r) {
		int meta = w.func_72805_g(x, y, z);
		
		if ( notValidBlock(meta) )
			return;
		
		SubBlocks[meta].randomDisplayTick( w, x, y, z, r );
	}

	@Override
	public void func_71847_b(World w, int x, int y, int z, Random r) {
		int meta = w.func_72805_g(x, y, z);
		if ( notValidBlock(meta) )
			return;
		SubBlocks[meta].updateTick( w, x, y, z, r );
	}
	
	/**
	 * This method and the next three return 1 for invalid metadata instead of asking a sub-block.
	 */
	@Override
	public int func_71885_a(int meta, Random rand, int fortune) {
		if ( notValidBlock(meta) )
			return 1;
		
		return SubBlocks[meta].idDropped( meta, rand, fortune );
	}
	
	@Override
	public int func_71899_b(int meta) {
		if ( notValidBlock(meta) )
			return 1;
		
		return SubBlocks[meta].damageDropped( meta );
	}
	
	@Override
	public int func_71910_a(int meta, Random rand) {
		if ( notValidBlock(meta) )
			return 1;
		
		return SubBlocks[meta].quantityDroppedWithBonus( meta, rand );
	}
	
	@Override
	public int quantityDropped(int meta, int fortune, Random rand) {
		if ( notValidBlock(meta) )
			return 1;
		
		return SubBlocks[meta].quantityDropped( meta, fortune, rand );
	}
	
	/**
	 * One texture set is loaded for the whole block, not one per sub-block.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void func_94332_a(IconRegister ir) {
		AppEngTextureRegistry.loadTextures( ir, AppEngTextureRegistry.Blocks);
	}
	
	/**
	 * The collision callback reaches the sub-block only for valid metadata.
	 */
	@Override
	public void func_71869_a(World w, int x, int y, int z, Entity entity) {
		int metadata = w.func_72805_g(x, y, z);
		
		if ( !notValidBlock(metadata) )
			SubBlocks[metadata].onEntityCollidedWithBlock( w, x, y, z, entity );
	}
	
	/**
	 * Checks run in order. A facade on the queried side makes the side solid. Next, a tile
	 * implementing ISolidSides decides alone. Then each listed cable, bus, emitter, quantum or
	 * phantom sub-block is not solid. Anything else, including invalid metadata, counts as solid.
	 */
	@Override
	public boolean isBlockSolidOnSide(World w, int x, int y, int z, ForgeDirection side)
	{
		int metadata = w.func_72805_g(x, y, z);
		if ( !notValidBlock(metadata) )
		{
			TileEntity te = w.func_72796_p(x, y, z);
			
			if ( te instanceof IFacadeTile )
			{
				IFacadeTile ft = (IFacadeTile) te;
				if ( ft.getFacadeProxy().hasFacade( ft, side) )
					return true;
			}
			
			if ( te instanceof ISolidSides )
			{
				ISolidSides iss = (ISolidSides) te;
				return iss.isSideSolid(side);
			}
			
			if ( SubBlocks[metadata] instanceof BlockLevelEmitter )
				return false;
			if ( SubBlocks[metadata] instanceof BlockQuantumLinkChamber  )
				return false;
			if ( SubBlocks[metadata] instanceof BlockQuantumRing  )
				return false;
			if ( SubBlocks[metadata] instanceof BlockLevelEmitter  )
				return false;
			if ( SubBlocks[metadata] instanceof BlockCable  )
				return false;
			if ( SubBlocks[metadata] instanceof BlockDarkCable  )
				return false;
			if ( SubBlocks[metadata] instanceof BlockColorlessCable )
				return false;
			if ( SubBlocks[metadata] instanceof BlockOutputCablePrecision )
				return false;
			if ( SubBlocks[metadata] instanceof BlockInputCablePrecision )
				return false;
			if ( SubBlocks[metadata] instanceof BlockOutputCableBasic )
				return false;
			if ( SubBlocks[metadata] instanceof BlockInputCableBasic )
				return false;
			if ( SubBlocks[metadata] instanceof BlockOutputCableFuzzy )
				return false;
			if ( SubBlocks[metadata] instanceof BlockInputCableFuzzy )
				return false;
			if ( SubBlocks[metadata] instanceof BlockStorageBus )
				return false;
			if ( SubBlocks[metadata] instanceof BlockStorageBusFuzzy )
				return false;
			if ( SubBlocks[metadata] instanceof BlockPhantom )
				return false;
		}
		return true;
	}
	
	/**
	 * Torches can never be placed on top, whatever the sub-block.
	 */
	@Override
	public boolean canPlaceTorchOnTop(World w, int x, int y, int z) {
		return false;
	}
	
	/**
	 * Invalid metadata counts as not opaque. Used for neighbour culling and for isSealed.
	 */
	boolean isOpaqueCube(int meta)
	{
		if ( notValidBlock(meta) )
			return false;
		return SubBlocks[meta].isOpaqueCube();
	}
	
	/**
	 * Consulted only when dontrender is non-null. Then it forces every side that dontrender does
	 * not hide to be drawn.
	 */
	public boolean nonOpaqueMode = false;
	
	/**
	 * The dontrender flags win first: a hidden side is never drawn. If the neighbour is also an
	 * AppEngMultiBlock, the side is drawn exactly when that neighbour's sub-block is not opaque.
	 * For example, a neighbour with invalid metadata counts as non-opaque, so the side is drawn.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public boolean func_71877_c(IBlockAccess blockAccess, int x, int y, int z, int side)
	{
		if ( this.dontrender != null )
		{
			if ( this.dontrender[side] )
				return false;
			
			if ( nonOpaqueMode )
				return true;
		}
		
		// x, y, z is the neighbouring block on the given side
		Block block = Block.field_71973_m[blockAccess.func_72798_a(x, y, z)];
		if ( block instanceof AppEngMultiBlock)
			return !((AppEngMultiBlock)block).isOpaqueCube(blockAccess.func_72805_g(x, y, z) );
		
		return super.func_71877_c(blockAccess, x, y, z, side);
	}
	
    /**
     * The tile's value comes first, then the sub-block's. With no tile and invalid metadata the
     * block is fully opaque at 255.
     */
    public int getLightOpacity(World w, int x, int y, int z) {		
		AppEngTile appTile = this.getTile( w, x, y, z);
		if ( appTile != null )
			return appTile.getLightOpacity();

    	int metadata = w.func_72805_g(x, y, z);
		if ( !notValidBlock(metadata) )
			return SubBlocks[metadata].getLightOpacity();
		
		return 255;
	}

	/**
	 * The renderer's override brightness applies when it is zero or more. After that the tile
	 * decides, then the sub-block, and invalid metadata uses the inherited value.
	 */
	@Override
	public int getLightValue(IBlockAccess w, int x, int y, int z) {
		
		if ( AppEngBlockRenderer.instance.overrideBrightness >= 0 )
			return AppEngBlockRenderer.instance.overrideBrightness;
		
		AppEngTile appTile = this.getTile( w, x, y, z);
		if ( appTile != null )
			return appTile.getLightValue();
		
		int meta = w.func_72805_g(x, y, z);
		if ( notValidBlock(meta) )
			return super.getLightValue(w, x, y, z);
		return SubBlocks[meta].getLightValue( w, x, y, z );
	}
	
	/**
	 * Returns the slot used, which becomes the sub-block's metadata. The first call returns 0, the
	 * second 1. A 17th call overflows the 16-slot array.
	 */
	int addSubBlock(AppEngSubBlock sb)
	{
		int metadata = subBlocks;
		SubBlocks[metadata] = sb;
		++subBlocks;
		return metadata;
	}
	
	/**
	 * Registered with AppEngMultiItemBlock as its item class, so every metadata kind shares one
	 * item id.
	 */
	public void registerBlock()
	{
		GameRegistry.registerBlock(this, AppEngMultiItemBlock.class, blockName);
	}


	/**
	 * Every sub-block uses the single render id of AppEngBlockRenderer.
	 */
	@Override
	public int func_71857_b() 
	{			
		return AppEngBlockRenderer.instance.getRenderId();
	}
	
	/**
	 * Invalid metadata cannot be silk-harvested.
	 */
	public boolean canSilkHarvest(World w, EntityPlayer player, int x, int y, int z, int metadata)
	{
		if ( notValidBlock(metadata) )
			return false;
		return SubBlocks[metadata].canSilkHarvest( w, player, x, y, z, metadata );
	}

	@Override
	public boolean func_71886_c()
	{
		return false;
	}
	
	@Override
	public boolean func_71926_d() 
	{
		return false;
	}

	/**
	 * The tile decides when present. Otherwise the answer is true, even for invalid metadata.
	 */
	public boolean isBlockNormalCube(World w, int x, int y, int z) 
	{		
		AppEngTile appTile = this.getTile( w, x, y, z);
		if ( appTile != null )
			return appTile.isBlockNormalCube();
		return true;
	}

	/**
	 * Guards every SubBlocks index. With 3 sub-blocks, -1 and 3 are invalid.
	 */
	public boolean notValidBlock(int meta)
	{
		return meta < 0 || meta >= subBlocks;
	}
	
	/**
	 * The inherited handling runs first, then the sub-block's.
	 */
	@Override
	public void func_71863_a(World w, int x, int y, int z, int blockid) {
		super.func_71863_a(w, x, y, z, blockid);
		
		int metadata = w.func_72805_g(x, y, z);
		if ( !notValidBlock(metadata) )
			SubBlocks[metadata].onNeighborBlockChange( w, x, y, z, blockid );
	}

	/**
	 * Drops are filled by the sub-block into a fresh list. Invalid metadata drops nothing.
	 */
	@Override
	public ArrayList getBlockDropped(World w, int x, int y, int z, int meta, int fortune)
	{
		if ( notValidBlock(meta) )
			return new ArrayList();
		
		ArrayList drops = new ArrayList();
		SubBlocks[meta].getDrops( w, x, y, z, fortune, drops );
		return drops;
	}
	
	/**
	 * For valid metadata the picked stack uses damageDropped, so it matches what breaking the
	 * block yields. Invalid metadata uses the raw value. A phantom result becomes null, so nothing
	 * is picked.
	 */
	@Override
	public ItemStack getPickBlock(MovingObjectPosition target, World w,int x, int y, int z) {
		int meta = w.func_72805_g(x, y, z);
		
		ItemStack result = null;
		if ( !notValidBlock(meta) )
			result = new ItemStack(this,1, SubBlocks[meta].damageDropped( meta ));
		else
			result = new ItemStack(this,1, meta);
		
		if ( Platform.isSameItemType( appeng.api.Blocks.blkPhantom, result ) )
			return null;
		
		return result;
	}
	
	/**
	 * The inherited behaviour runs only when the metadata's sub-block is enabled and has a tile
	 * entity.
	 */
	@Override
	public void func_71861_g(World w, int x, int y, int z) {
		int metadata = w.func_72805_g(x, y, z);
		if ( hasTileEntity(metadata) )
			super.func_71861_g(w, x, y, z);
	}

	/**
	 * Only the tile is told who placed the block. The item stack is ignored.
	 */
	@Override
	public void func_71860_a(World w, int x, int y, int z,EntityLivingBase entityliving, ItemStack is) {
		AppEngTile appTile = this.getTile( w, x, y, z);
		if ( appTile != null )
			appTile.placedBy( entityliving );
		
	}
	
	
	/**
	 * The renderer's override colour wins whenever it is not -1.
	 */
	@Override
	public int func_71920_b(IBlockAccess blockAccess, int x, int y, int z)
	{
		if ( AppEngBlockRenderer.instance.overrideRenderColor != -1 )
			return AppEngBlockRenderer.instance.overrideRenderColor;
		
		return super.func_71920_b(blockAccess, x, y, z);
	}
	
	
	
	/**
	 * Order: the override texture, then null for invalid metadata, then the tile's texture, then
	 * the sub-block's.
	 */
	public Icon func_71895_b(IBlockAccess blockAccess, int x, int y, int z,int side ) 
	{
		if ( AppEngBlockRenderer.instance.overrideTexture != null )
			return AppEngBlockRenderer.instance.overrideTexture;
		
		int metadata = blockAccess.func_72805_g(x, y, z);
		if ( notValidBlock(metadata) )
			return null;
		
		AppEngTile appTile = this.getTile( blockAccess, x, y, z);
		if ( appTile != null )
			return appTile.getBlockTextureFromSide(side);
			
		return SubBlocks[metadata].getBlockTextureFromSide(side);
	}
	

	/**
	 * This variant has no position, so there is no tile lookup: the override texture comes first,
	 * then the sub-block.
	 */
	@Override
	public Icon func_71858_a(int side, int metadata)
	{
		if ( AppEngBlockRenderer.instance.overrideTexture != null )
			return AppEngBlockRenderer.instance.overrideTexture;
		
		if ( notValidBlock(metadata) )
			return null;
		
		return SubBlocks[metadata].getBlockTextureFromSide(side);
	}
	
	
	/**
	 * Holds one pending stack per thread. setPlacingItemStack stores it, and the next func_71872_e
	 * call consumes it.
	 */
	private static final ThreadLocal<ItemStack> placingIS = new ThreadLocal<ItemStack>();
	
	public void setPlacingItemStack(ItemStack is)
	{
		placingIS.set(is);
	}
		
	/**
	 * With a pending stack, that stack's damage selects the sub-block that supplies the box. The
	 * stack is then cleared, so later calls fall back to the inherited box.
	 */
	@Override
	public AxisAlignedBB func_71872_e(World w, int x, int y, int z) 
	{		
		ItemStack is = placingIS.get();
		if ( is == null )
			return super.func_71872_e(w, x, y, z);
			
		AxisAlignedBB bb = SubBlocks[is.func_77960_j()].getCollisionBoundingBoxFromPool(w, x, y, z, is);
		placingIS.set(null);
		return bb;
	}
	
	

	/**
	 * Side numbers are remapped before the sub-block sees them: 2 to NORTH, 3 to EAST, 0 to SOUTH,
	 * 1 to WEST, anything else to UNKNOWN. Only the ordinal is passed, so side 3 arrives as EAST's
	 * ordinal.
	 */
	@Override
	public boolean canConnectRedstone(IBlockAccess world, int X, int Y, int Z, int side)
	{
		int metadata = world.func_72805_g(X, Y, Z);
		
		if ( notValidBlock(metadata) )
			return false;
		
		int FDside = ForgeDirection.UNKNOWN.ordinal();
		
		if ( side == 2 ) FDside = ForgeDirection.NORTH.ordinal();		
		if ( side == 3 ) FDside = ForgeDirection.EAST.ordinal();		
		if ( side == 0 ) FDside = ForgeDirection.SOUTH.ordinal();
		if ( side == 1 ) FDside = ForgeDirection.WEST.ordinal();
		
		return SubBlocks[metadata].canConnectRedstone(world, X, Y, Z, FDside);
	}
	
	/**
	 * On the client the tile is first marked invalid and all six neighbours are notified, then the
	 * inherited removal runs.
	 */
	@Override
	public boolean removeBlockByPlayer(World w, EntityPlayer player, int x, int y, int z)
	{
		if ( Platform.isClient() )
		{
			AppEngTile appTile = this.getTile( w, x, y, z);
			
			if ( appTile != null )
			{
				appTile.markInvalid();
				
				appTile.clientNotifyBlockOfNeighborChange(x-1, y, z);
				appTile.clientNotifyBlockOfNeighborChange(x+1, y, z);
				appTile.clientNotifyBlockOfNeighborChange(x, y-1, z);
				appTile.clientNotifyBlockOfNeighborChange(x, y+1, z);
				appTile.clientNotifyBlockOfNeighborChange(x, y, z-1);
				appTile.clientNotifyBlockOfNeighborChange(x, y, z+1);
			}
		}
		
	    return super.removeBlockByPlayer(w, player, x, y, z);
	}
	
	/**
	 * Handlers are tried in order: facade, then memory card, then a sneaking wrench, then the
	 * sub-block. Invalid or disabled sub-blocks ignore activation.
	 */
	@Override
	public boolean func_71903_a(World w, int x, int y, int z, EntityPlayer player,int side, float xs, float ys, float zs) 
	{		
		int metadata = w.func_72805_g(x, y, z);
		
		if ( notValidBlock(metadata) ) return (false);
		
		if ( !SubBlocks[metadata].isEnabled() ) return (false);
		
		TileEntity te = w.func_72796_p(x, y, z);
		
		// Facade handling applies only when BCProxy exists, an item is held and the tile is an
		// IFacadeTile. Any facade use returns true, even when adding fails.
		if ( AppEng.getInstance().BCProxy != null && player.func_71045_bC() != null )
		{
			ItemStack hand = player.func_71045_bC();
			
			if ( AppEng.getInstance().BCProxy.isFacade(hand) && te instanceof IFacadeTile )
			{
				if ( player.func_70093_af() )
				{
					((IFacadeTile)te).getFacadeProxy().dropFacade( (IFacadeTile) te , ForgeDirection.getOrientation( side ));
				}
				else if ( ((IFacadeTile)te).getFacadeProxy().addFacade( te, side, hand ) )
				{
					if ( !player.field_71075_bZ.field_75098_d )
					{
						// One facade is used up unless player.field_71075_bZ.field_75098_d is set.
						// A stack of 1 drops to 0 and the current slot is cleared.
						hand.field_77994_a--;
						
						if ( hand.field_77994_a == 0 )
							player.field_71071_by.func_70299_a( player.field_71071_by.field_70461_c, null);
					}
				}
				
				return true;
			}
		}
		
		ItemStack eq = player.func_71045_bC();
		if ( te instanceof AppEngTile )
		{
			IMemoryCard mc = AppEng.getApiInstance().getMemoryCardHandler();

			// The settings key is "AppEng.Blocks." plus the sub-block's unlocalized name plus
			// ".name". Sneaking saves the settings if the tile returns any. Otherwise settings
			// load only when the card's name matches the key. Every other case reports the wrong
			// device, and the card never reaches the sub-block.
			if ( mc.isMemoryCard( eq ) )
			{
				AppEngTile ate = (AppEngTile)te;

				String myName = "AppEng.Blocks." + this.getName( metadata );
				
				if ( player.func_70093_af() )
				{
					NBTTagCompound data = ate.getSettings(AppEngTile.ConfigMode.MemoryCard);
					if ( data != null )
					{
						mc.setMemoryCardContents( eq, myName + ".name", data );
						Platform.LocalizedChatMsg("ChatMsg.SettingsSaved", player );
						return true;
					}
				}
				else 
				{
					if ( mc.getSettingsName(eq).equals( myName + ".name" ) )
					{
						ate.restoreSettings( mc.getData( eq ) , AppEngTile.ConfigMode.MemoryCard );
						Platform.LocalizedChatMsg("ChatMsg.SettingsLoaded", player );
						return true;
					}
				}

				Platform.LocalizedChatMsg("ChatMsg.IncorrectDevice", player );
				return true;
			}
		}
		
		
		// A sneaking wrench on an IDismantleable sub-block dismantles it on the server only. Both
		// sides return false. A sub-block that is not dismantleable gets normal activation.
		if ( player.func_70093_af() && Platform.isWrench(player,eq, x, y, z))
		{
			if ( SubBlocks[metadata] instanceof IDismantleable )
			{
				if ( Platform.isServer() )
					SubBlocks[metadata].onBlockDismantle( w, x, y, z, player, side );
				
				return false;
			}
		}
				
		return SubBlocks[metadata].onBlockActivated(w, x, y, z, player, side);
	}

	/**
	 * The metadata is read again from the world rather than taken from the meta argument. If the
	 * tile's getDrops returns false and the tile is an inventory, each non-null slot is moved into
	 * the drops and cleared, so its items are not kept twice. After that the sub-block's and the
	 * inherited break logic run.
	 */
	@Override
	public void func_71852_a(World w, int x, int y, int z, int blockId, int meta)
	{
		int metadata = w.func_72805_g(x, y, z);
		
		if ( notValidBlock(metadata) ) return;
		
		AppEngTile appTile = this.getTile( w, x, y, z);
		
		if ( appTile != null )
		{
			appTile.breakBlock(w, x, y, z);
			
			ArrayList drops = new ArrayList();
			
			boolean ignoreStandard = appTile.getDrops( w, x, y, z, drops );
			
			if ( appTile instanceof IInventory && !ignoreStandard )
			{
				IInventory inv = (IInventory)appTile;
				for (int l = 0; l < inv.func_70302_i_(); l++)
				{
					ItemStack is = inv.func_70301_a(l);
					if (is != null)
					{
						drops.add(is);
						inv.func_70299_a(l, null);
					}
				}
			}
			
			Platform.spawnDrops(w, x, y, z, drops);
		}
		
		SubBlocks[metadata].breakBlock( w, x, y, z );
		
		super.func_71852_a(w, x, y, z, blockId, meta);
		
		// For grid tiles, func_72837_a is then called with null for this position.
		if ( appTile instanceof IGridTileEntity )
			w.func_72837_a(x, y, z, null);
	}
	
	/**
	 * Returns null. Tiles are created through the metadata-aware createTileEntity instead.
	 */
	@Override
	public TileEntity func_72274_a(World world)
	{
		return null;
	}
	
	public TileEntity createNewTileEntity(World world, int metadata)
	{
		return createTileEntity(world, metadata);
	}
	
	/**
	 * Invalid or disabled sub-blocks get no tile entity.
	 */
	public TileEntity createTileEntity(World world, int metadata)
	{
		if ( notValidBlock(metadata) ) return (null);
		if ( !SubBlocks[metadata].isEnabled() ) return (null);
		
		return SubBlocks[metadata].createNewTileEntity( world );
	}
	
	/**
	 * Uses the same gate as createTileEntity. getTile relies on it, so a disabled sub-block's tile
	 * is never consulted.
	 */
	@Override
	public boolean hasTileEntity(int metadata)
	{
		if ( notValidBlock(metadata) ) return (false);
		if ( !SubBlocks[metadata].isEnabled() ) return (false);
		return SubBlocks[metadata].hasTileEntity();
	}
	
	/**
	 * Returns a tile only when the metadata has one and it is an AppEngTile. Every other case
	 * yields null, which sends callers to their fallbacks.
	 */
	public AppEngTile getTile(IBlockAccess w, int x, int y, int z
			)
	{
		int meta = w.func_72805_g(x, y, z);
		if ( hasTileEntity(meta) )
		{		
			TileEntity te =  w.func_72796_p(x, y, z);
			if ( te instanceof AppEngTile )
			{
				return (AppEngTile) te;
			}
		}
			
		return null;
	}
	
	/**
	 * The inherited result is discarded, and only the tile's answer counts.
	 */
	@Override
	public boolean func_71883_b(World w, int x, int y, int z, int eventId, int eventParam)
	{
		super.func_71883_b(w, x, y, z, eventId, eventParam);
		
		AppEngTile appTile = this.getTile( w, x, y, z);
		
		if ( appTile != null )
		{
			return appTile.func_70315_b(eventId, eventParam);
		}
		
		return false;
	}
	
	/**
	 * Each enabled sub-block adds its own entries, in slot order.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void func_71879_a(int block, CreativeTabs tab, List subItems)
	{
		for (int ix = 0; ix < subBlocks; ix++)
			if ( SubBlocks[ix].isEnabled() )
				SubBlocks[ix].getSubBlocks( subItems );
	}
	
	/**
	 * Calls the inherited collision method directly, skipping this class's override. The override
	 * uses it for tiles without custom collision without recursing into itself.
	 */
	public void configureCollidingBlockToList(World world, int x, int y, int z,
			AxisAlignedBB boundingBox, List collisionList, Entity entity)
	{
		super.func_71871_a(world, x, y, z, boundingBox, collisionList, entity);
	}

	/**
	 * For custom-collision tiles, each box in turn becomes the block bounds for one trace. The
	 * bounds are reset to the full cube after each trace, and the first hit is returned. No hit
	 * returns null.
	 */
	@Override
	public MovingObjectPosition func_71878_a(World world, int x, int y, int z, Vec3 from, Vec3 to) {

		TileEntity te = this.getTile( world, x, y, z);

	   if ( te instanceof ICustomCollision )
	   {
		   AxisAlignedBB bbs[] = ((ICustomCollision)te).getSelectedBoundingBoxsFromPool(world, x, y, z);

		   for (AxisAlignedBB bb : bbs)
		   {
				func_71905_a((float)bb.field_72340_a, (float)bb.field_72338_b, (float)bb.field_72339_c, (float)bb.field_72336_d, (float)bb.field_72337_e, (float)bb.field_72334_f);

				MovingObjectPosition r = super.func_71878_a(world, x, y, z, from, to);

				func_71905_a(0, 0, 0, 1, 1, 1);

				if ( r != null )
					return r;			
		   }
		   return null;
	   }

	   func_71905_a(0, 0, 0, 1, 1, 1);
	   return super.func_71878_a(world, x, y, z, from, to);
	}

	
	/**
	 * Custom boxes are merged into one bounding box, then shifted to world space. For example,
	 * boxes 0..0.5 and 0.5..1 on x at x = 10 give 10..11.
	 */
	@Override
	public AxisAlignedBB func_71911_a_(World world, int x, int y, int z) {
		 TileEntity te = this.getTile( world, x, y, z);
		 
		 AxisAlignedBB b = null;
		 
		 if ( te instanceof ICustomCollision )
		 {
			 for (AxisAlignedBB bx : ((ICustomCollision)te).getSelectedBoundingBoxsFromPool(world, x, y, z))
			 {		
				 if ( b == null )
					 b = bx;
				 else
				 {
					 double minX = Math.min(b.field_72340_a, bx.field_72340_a);
					 double minY = Math.min(b.field_72338_b, bx.field_72338_b);
					 double minZ = Math.min(b.field_72339_c, bx.field_72339_c);
					 double maxX = Math.max(b.field_72336_d, bx.field_72336_d);
					 double maxY = Math.max(b.field_72337_e, bx.field_72337_e);
					 double maxZ = Math.max(b.field_72334_f, bx.field_72334_f);
					 b.func_72324_b(minX, minY, minZ, maxX, maxY, maxZ);
				 }
			 }
			 b.func_72324_b( b.field_72340_a+x, b.field_72338_b+y, b.field_72339_c+z, b.field_72336_d+x, b.field_72337_e+y, b.field_72334_f+z );
		 }
		 else
			 b = super.func_71911_a_(world, x, y, z);
		
		return b;
	}
	
	
	
	/**
	 * Tiles without custom collision have their block's bounds reset to the full cube before the
	 * default collision runs.
	 */
	@Override
	public void func_71871_a(World world, int x, int y, int z,
			AxisAlignedBB boundingBox, List collisionList, Entity entity) 
	{
		AppEngTile appTile = this.getTile( world, x, y, z);
		if ( appTile != null )
		{
			if ( appTile instanceof ICustomCollision )
				((ICustomCollision)appTile).addCollidingBlockToList(world,x,y,z, boundingBox, collisionList, entity);
			else
			{
				appTile.func_70311_o().func_71905_a(0, 0, 0, 1, 1, 1); 
				configureCollidingBlockToList(world, x, y, z, boundingBox, collisionList, entity);
			}
		}
		else
			super.func_71871_a(world, x, y, z, boundingBox, collisionList, entity);
	}

	/**
	 * Weak power comes from the tile. With no tile the value is 0, and the same holds for strong
	 * power below.
	 */
	@Override
	public int func_71865_a(IBlockAccess world, int x, int y, int z, int s)
	{
		AppEngTile appTile = this.getTile( world, x, y, z);
		
		if ( appTile != null )
			return appTile.isProvidingWeakPower( s );
		
		return 0;
	}
	
	@Override
	public int func_71855_c(IBlockAccess world, int x, int y, int z, int s) 
	{
		AppEngTile appTile = this.getTile( world, x, y, z);
		
		if ( appTile != null )
			return appTile.isProvidingStrongPower( s );
		
		return 0;
	}

	/**
	 * Returns null rather than throwing when the metadata is invalid.
	 */
	public AppEngSubBlock getSubBlock(int metadata) {
		if ( notValidBlock(metadata) ) return ( null );
		return SubBlocks[metadata];
	}

	/**
	 * Invalid metadata yields "INVALID ITEM". The returned name also builds the memory-card key.
	 */
	public String getName(int itemDamage)
	{
		if ( notValidBlock(itemDamage) )
			return "INVALID ITEM";
			
		return SubBlocks[itemDamage].unlocalizedName;
	}

	/**
	 * Each RedNet call below goes to the tile. Without a tile the defaults are None, null, 0, or
	 * nothing.
	 */
	@Override
	public RedNetConnectionType getConnectionType(World world, int x, int y, int z,
			ForgeDirection side)
	{
		AppEngTile te = this.getTile( world, x, y, z );
		if ( te != null )
			return te.getConnectionType(world, x, y, z, side);
		return RedNetConnectionType.None;
	}

	@Override
	public int[] getOutputValues(World world, int x, int y, int z,
			ForgeDirection side)
	{
		AppEngTile te = this.getTile( world, x, y, z );
		if ( te != null )
			return te.getOutputValues(world, x, y, z, side);
		return null;
	}

	@Override
	public int getOutputValue(World world, int x, int y, int z,
			ForgeDirection side, int subnet)
	{
		AppEngTile te = this.getTile( world, x, y, z );
		if ( te != null )
			return te.getOutputValue(world, x, y, z, side, subnet);
		return 0;
	}

	@Override
	public void onInputsChanged(World world, int x, int y, int z,
			ForgeDirection side, int[] inputValues)
	{
		AppEngTile te = this.getTile( world, x, y, z );
		if ( te != null )
			te.onInputsChanged(world, x, y, z, side, inputValues);
	}

	@Override
	public void onInputChanged(World world, int x, int y, int z,
			ForgeDirection side, int inputValue)
	{
		AppEngTile te = this.getTile( world, x, y, z );
		if ( te != null )
			te.onInputChanged(world, x, y, z, side, inputValue);
	}
	
	/**
	 * Special rendering is decided by the sub-block. Invalid metadata never renders specially.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public boolean hasSpecialRenderer(IBlockAccess world, int x, int y, int z)
	{
		int meta = world.func_72805_g(x, y, z);
		AppEngSubBlock blk = getSubBlock( meta );
		if ( blk != null )
			return blk.hasSpecialRender();
		return false;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public boolean specialRenderer(IBlockAccess world, int x, int y, int z, RenderBlocks renderer) 
	{
		int meta = world.func_72805_g(x, y, z);
		AppEngSubBlock blk = getSubBlock( meta );
		if ( blk != null )
			return blk.specialRenderer( world, x, y, z, renderer );
		return false;
	}

	/**
	 * When non-null, this array is indexed by side. A true entry stops that side being drawn.
	 */
	public boolean[] dontrender;

	/**
	 * Only opaque sub-blocks are sealed. Invalid metadata is not sealed.
	 */
	@Override
	public boolean isSealed(World world, int x, int y, int z)
	{
		int meta = world.func_72805_g(x, y, z);
		return isOpaqueCube( meta );
	}

}

/*
 * Spatial transfer port. Every 20 server ticks it prices a transfer from the grid's pylon cache
 * and pushes the price, the grid's available power and the frame efficiency to an open GUI. A
 * redstone pulse then performs the transfer, but only if every check passes. The transfer pays the
 * grid first, then gives the cell a storage dimension if it lacks one, and swaps the pylons'
 * interior block by block with a region starting at x 0, y 64, z 0 of that dimension. Slot 0 takes
 * a cell and slot 1 receives it once used.
 */
package appeng.me.tile;

import appeng.api.config.IConfigEnum;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IConfigManager;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.AppEngWorldSettings;
import appeng.common.base.AppEngMultiItem;
import appeng.common.network.IAppEngNetworkTile;
import appeng.common.registries.MovableRegistry;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IConfigEnabledTile;
import appeng.me.basetiles.TileMEWInventory;
import appeng.me.cache.SpatialPylonCache;
import appeng.me.item.ItemSpatialCell2;
import appeng.util.ConfigManager;
import appeng.util.Platform;
import appeng.world.DefaultSpatialHandler;
import appeng.world.ISpatialVisitor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeDirection;

/**
 * On a redstone pulse, swaps the region inside the grid's pylons with the spatial cell's own
 * region in the storage dimension, then moves the cell from slot 0 to slot 1.
 */
public class TileSpatialIOPort extends TileMEWInventory implements IGridMachine, IConfigEnabledTile, IAppEngNetworkTile
{

	/**
	 * Price, grid power and efficiency from the last check; the server computes them and the
	 * client only receives them through the tile packet.
	 */
	public double powerRequired;
	public double available;
	public float effiency;
	/**
	 * Counts calls to updateTileEntity, so the price is recomputed on every twentieth call,
	 * starting with the first.
	 */
	int ticks = 0;
	ConfigManager config = new ConfigManager( this );

	public TileSpatialIOPort()
	{
		// Two slots: 0 holds the cell waiting to be used, 1 holds the used cell.
		super( 2 );
	}

	SpatialPylonCache getPylons()
	{
		IGridInterface gi = getGrid();
		// Null when the tile has no grid, and both callers check for that.
		return gi == null ? null : (SpatialPylonCache) gi.getCacheByID( SpatialPylonCache.index );
	}

	@Override
	public void updateTileEntity()
	{
		if ( Platform.isClient() || ticks++ % 20 != 0 )
			return;

		SpatialPylonCache spc = getPylons();
		// The old values are kept so the container is refreshed only when something it shows has
		// changed.
		double oldReq = powerRequired, oldAvail = available;
		float oldEff = effiency;
		powerRequired = 0;
		available = getGrid() == null ? 0 : getGrid().getAvailablePower();
		effiency = 0;
		if ( spc != null && spc.isValid() )
		{
			// the cost grows faster than the volume, and a thin pylon frame makes it dearer.
			long volume = (long) (spc.maxX - spc.minX - 1) * (spc.maxY - spc.minY - 1) * (spc.maxZ - spc.minZ - 1);
			effiency = spc.efficiency;
			// Volume counts interior blocks only: a frame with minX 10 and maxX 15 holds x 11 to
			// 14, which is four blocks. For a 4x4x4 interior, volume 64, multiplier 10 and scaler
			// 1.5 give 10 × 512 = 5120, which becomes 10240 at efficiency 0.5.
			powerRequired = AppEngConfiguration.spatialPowerMultiplier * Math.pow( volume, AppEngConfiguration.spatialPowerScaler ) / effiency;
		}

		if ( oldReq != powerRequired || oldAvail != available || oldEff != effiency )
			triggerContainerUpdate();
	}

	@Override
	public boolean requiresRedstoneUpdates()
	{
		return true;
	}

	@Override
	public void pulseRedStone()
	{
		ItemStack cell = func_70301_a( 0 );
		SpatialPylonCache spc = getPylons();
		// Nothing happens unless a cell waits in slot 0, slot 1 is free to take it, the pylons
		// form a valid frame and the machine is active.
		if ( cell == null || func_70301_a( 1 ) != null || spc == null || !spc.isValid() || !isMachineActive() )
			return;
		// The item must be an AppEngMultiItem whose sub-item for the stack's func_77960_j value is
		// an ItemSpatialCell2.
		if ( !(cell.func_77973_b() instanceof AppEngMultiItem) || !(((AppEngMultiItem) cell.func_77973_b()).getSubItem( cell.func_77960_j() ) instanceof ItemSpatialCell2) )
			return;

		int max = ((ItemSpatialCell2) ((AppEngMultiItem) cell.func_77973_b()).getSubItem( cell.func_77960_j() )).getMaxStoredDim( cell );
		// Each interior side is checked against the cell's limit on its own, so a 3x3x20 region
		// fails a cell whose limit is 16 even though its volume is small.
		if ( spc.maxX - spc.minX - 1 > max || spc.maxY - spc.minY - 1 > max || spc.maxZ - spc.minZ - 1 > max )
			return;

		// Power is taken only after every check passes and before any block moves, so a refused
		// payment leaves the world and the slots unchanged.
		if ( !getGrid().useMEEnergy( (float) powerRequired, "spatial" ) )
			return;

		// each cell keeps its own storage dimension, made on first use.
		NBTTagCompound tag = Platform.openNbtData( cell );
		if ( !tag.func_74764_b( "StorageDim" ) )
			tag.func_74768_a( "StorageDim", AppEngWorldSettings.getInstance().newStorageDim() );
		int dim = tag.func_74762_e( "StorageDim" );
		// An id can be stored on the cell yet not registered, so it is registered with the storage
		// provider and its world loaded before the swap reads it.
		if ( !DimensionManager.isDimensionRegistered( dim ) )
			DimensionManager.registerDimension( dim, AppEng.getInstance().config.storageProviderID );
		if ( DimensionManager.getWorld( dim ) == null )
			DimensionManager.initDimension( dim );

		final World src = field_70331_k;
		final World dst = DimensionManager.getWorld( dim );
		// The origin is one block inside the minimum pylon corner, and interior block (x,y,z) goes
		// to (x, 64 + y, z) in the storage world. An interior starting at 11,70,11 therefore has
		// its first block swapped with 0,64,0.
		final int ox = spc.minX + 1, oy = spc.minY + 1, oz = spc.minZ + 1;
		visit( spc.maxX - spc.minX - 1, spc.maxY - spc.minY - 1, spc.maxZ - spc.minZ - 1, new ISpatialVisitor() {

			@Override
			public void visit(int x, int y, int z)
			{
				swap( src, ox + x, oy + y, oz + z, dst, x, 64 + y, z );
			}

		} );

		// The same stack moves to slot 1 before slot 0 is cleared; it now carries the StorageDim
		// tag.
		func_70299_a( 1, cell );
		func_70299_a( 0, null );
	}

	void visit(int sx, int sy, int sz, ISpatialVisitor v)
	{
		// Calls the visitor once per position, with x outermost and z innermost; a zero size on
		// any axis makes no calls.
		for (int x = 0; x < sx; x++)
			for (int y = 0; y < sy; y++)
				for (int z = 0; z < sz; z++)
					v.visit( x, y, z );
	}

	void swap(World a, int ax, int ay, int az, World b, int bx, int by, int bz)
	{
		// All four block values and both tiles are read before any write, because each write
		// overwrites what the other side still needs.
		int aid = a.func_72798_a( ax, ay, az ), ameta = a.func_72805_g( ax, ay, az );
		int bid = b.func_72798_a( bx, by, bz ), bmeta = b.func_72805_g( bx, by, bz );
		TileEntity ate = a.func_72796_p( ax, ay, az );
		TileEntity bte = b.func_72796_p( bx, by, bz );
		// a tile that may not move keeps its place, and so does what would take it.
		MovableRegistry mr = (MovableRegistry) AppEng.getApiInstance().getMovableRegistry();
		// Positions without a tile are swapped without asking the registry.
		if ( (ate != null && !mr.askToMove( ate )) || (bte != null && !mr.askToMove( bte )) )
			return;

		// func_72932_q is called at each old tile position before the block ids are rewritten, and
		// the tile objects go to the mover only once the new blocks are in place.
		if ( ate != null )
			a.func_72932_q( ax, ay, az );
		if ( bte != null )
			b.func_72932_q( bx, by, bz );

		a.func_72832_d( ax, ay, az, bid, bmeta, 2 );
		b.func_72832_d( bx, by, bz, aid, ameta, 2 );

		DefaultSpatialHandler mover = new DefaultSpatialHandler();
		if ( ate != null )
			mover.moveTile( ate, b, bx, by, bz );
		if ( bte != null )
			mover.moveTile( bte, a, ax, ay, az );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	@Override
	public IConfigManager getConfigManager()
	{
		return config;
	}

	/**
	 * A settings change needs no reaction here.
	 */
	@Override
	public void updateSetting(IConfigEnum setting)
	{
	}

	@Override
	public boolean syncStyle(SyncTime st)
	{
		// Values are synced only for the GUI. configureTilePacket and handleTilePacket must keep
		// the same order: two doubles, then a float.
		return st == SyncTime.GUI;
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		data.writeDouble( powerRequired );
		data.writeDouble( available );
		data.writeFloat( effiency );
	}

	@Override
	public boolean handleTilePacket(DataInputStream stream) throws IOException
	{
		powerRequired = stream.readDouble();
		available = stream.readDouble();
		effiency = stream.readFloat();
		return false;
	}

	@Override
	public String func_70303_b()
	{
		return "Spatial IO Port";
	}

	@Override
	public void openGui(EntityPlayer p)
	{
		Platform.openGui( p, AppEngGuiHandler.GUI_SPATIAL_IO_PORT, field_70331_k, field_70329_l, field_70330_m, field_70327_n );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return side == ForgeDirection.UP ? AppEngTextureRegistry.Blocks.BlockSpatialIOPortTop.get() : AppEngTextureRegistry.Blocks.BlockSpatialIOPortSide.get();
	}

}

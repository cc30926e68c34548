/*
 * Abstract base for the mod's tile entities that ties together lazy loading, redstone tracking,
 * client–server sync and simple face rendering. A tile initialises on demand: its first tick, or
 * the tick handler for tiles that never tick, calls init. init joins the IC2Proxy energy net when
 * a proxy exists, posts a grid load event for grid tiles and polls redstone. terminate undoes the
 * energy-net part on chunk unload, invalidation or breaking. Server-side state goes out through
 * getUpdatePacket, which packs network bytes and configuration strings into a tile data packet
 * tagged with idx, and onDataPacket unpacks that same layout on the client.
 */
package appeng.common.base;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.IInventoryNotifyable;
import appeng.common.grid.MEGridEvents;
import appeng.common.network.IAppEngNetworkTile;
import appeng.common.network.packets.PacketActionTile;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGui;
import appeng.interfaces.IBulkNetworkTile;
import appeng.interfaces.IConfigEnabledTile;
import appeng.interfaces.InvOperation;
import appeng.me.tile.IInternalInventory;
import appeng.me.tile.TileCable;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileColorlessCable;
import appeng.me.tile.TileCondenser;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileDarkCable;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileEnergyCell;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileInputCable;
import appeng.me.tile.TileInterfaceBase;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TileOutputCable;
import appeng.me.tile.TileP2PTunnel;
import appeng.me.tile.TilePartitioner;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TileQuantumBridge;
import appeng.me.tile.TileSpatialIOPort;
import appeng.me.tile.TileSpatialPylon;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileStorageMonitor;
import appeng.me.tile.TileTerminal;
import appeng.me.tile.TileTransitionPlane;
import appeng.render.AppEngBlockRenderer;
import appeng.sided.AEGenericTick;
import appeng.tech1.tile.TileGrinder;
import appeng.tech1.tile.TilePhantom;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

import powercrystals.minefactoryreloaded.api.rednet.IConnectableRedNet;
import powercrystals.minefactoryreloaded.api.rednet.RedNetConnectionType;

public abstract class AppEngTile extends TileEntity
		implements IConnectableRedNet, IInventoryNotifyable
{

	/**
	 * Set by init and cleared by terminate; guards both so each runs once per load cycle, and
	 * triggers lazy init from the tick.
	 */
	protected boolean isLoaded = false;
	/**
	 * Ticks since the last redstone check; the tick polls redstone again once this passes 600, and
	 * updateRSState resets it to 0.
	 */
	private short redstoneUpdateLimit = 0;
	/**
	 * Last redstone state seen by updateRSState, read back through getRedstoneState.
	 */
	private boolean hasRedstone = false;
	/**
	 * Saved under the "owner" key and restored on load; starts empty until setOwner is called.
	 */
	private String Owner = "";
	/**
	 * Chunk holding this tile, fetched lazily by getChunk and dropped on init, terminate and
	 * invalidation so a stale chunk is never kept.
	 */
	private Chunk cachedChunk = null;
	/**
	 * Tag that marks packets as belonging to this tile type: 64 plus the type's index, or 63 for
	 * tiles that use none of the three sync interfaces. It is computed during construction, so
	 * getTileIndex runs before any subclass constructor body.
	 */
	private final int idx = 64 + getTileIndex();

	/**
	 * Action codes passed to sendAction and handled by actionHandler overrides.
	 */
	public static final int ACTION_SET_PRIORITY = 1;
	public static final int ACTION_SET_LIMIT = 2;

	WorldCoord loc;
	/**
	 * Tracks whether this tile has been added to the IC2Proxy energy net, so it is added and
	 * removed only once.
	 */
	boolean onIC2ENet;

	/**
	 * Selects which source a settings copy comes from or goes to in getSettings and
	 * restoreSettings.
	 */
	public enum ConfigMode
	{
		Wrench, MemoryCard
	};

	/**
	 * Returns the chunk only when func_73149_a reports it for chunk coordinates x >> 4 and z >> 4;
	 * for example x = 37 and z = -5 give chunk 2, -1. A cached chunk whose field_76636_d is false
	 * is dropped and looked up again, and with no world the cache is cleared and null is returned.
	 */
	public Chunk getChunk()
	{
		if ( field_70331_k != null )
		{
			if ( cachedChunk == null && field_70331_k.func_72863_F().func_73149_a( field_70329_l >> 4, field_70327_n >> 4 ) )
				cachedChunk = field_70331_k.func_72938_d( field_70329_l, field_70327_n );

			if ( cachedChunk != null && !cachedChunk.field_76636_d )
			{
				cachedChunk = null;

				if ( field_70331_k.func_72863_F().func_73149_a( field_70329_l >> 4, field_70327_n >> 4 ) )
					cachedChunk = field_70331_k.func_72938_d( field_70329_l, field_70327_n );
			}
		}
		else
			cachedChunk = null;
		return cachedChunk;
	}

	/**
	 * Emits one textured quad spanning uMin..uMax along the u axis and vMin..vMax along the v
	 * axis, starting from the offset corner. Each vertex sits at offset + u * uAxis + v * vAxis.
	 * Texture coordinates reuse the same u and v, scaled by 16 before being passed to the icon.
	 * flip reverses the vertex order so the quad faces the other way.
	 */
	@SideOnly( Side.CLIENT )
	private void renderFace(Tessellator tessellator, double offsetX, double offsetY, double offsetZ, double uAxisX,
			double uAxisY, double uAxisZ, double vAxisX, double vAxisY, double vAxisZ, double uMin, double uMax,
			double vMin, double vMax, Icon icon, boolean flip)
	{
		if ( flip )
		{
			tessellator.func_78374_a( offsetX + uAxisX * uMin + vAxisX * vMin, offsetY + uAxisY * uMin + vAxisY * vMin,
					offsetZ + uAxisZ * uMin + vAxisZ * vMin, icon.func_94214_a( uMin * 16 ), icon.func_94207_b( vMin * 16 ) );
			tessellator.func_78374_a( offsetX + uAxisX * uMin + vAxisX * vMax, offsetY + uAxisY * uMin + vAxisY * vMax,
					offsetZ + uAxisZ * uMin + vAxisZ * vMax, icon.func_94214_a( uMin * 16 ), icon.func_94207_b( vMax * 16 ) );
			tessellator.func_78374_a( offsetX + uAxisX * uMax + vAxisX * vMax, offsetY + uAxisY * uMax + vAxisY * vMax,
					offsetZ + uAxisZ * uMax + vAxisZ * vMax, icon.func_94214_a( uMax * 16 ), icon.func_94207_b( vMax * 16 ) );
			tessellator.func_78374_a( offsetX + uAxisX * uMax + vAxisX * vMin, offsetY + uAxisY * uMax + vAxisY * vMin,
					offsetZ + uAxisZ * uMax + vAxisZ * vMin, icon.func_94214_a( uMax * 16 ), icon.func_94207_b( vMin * 16 ) );
		}
		else
		{
			tessellator.func_78374_a( offsetX + uAxisX * uMin + vAxisX * vMin, offsetY + uAxisY * uMin + vAxisY * vMin,
					offsetZ + uAxisZ * uMin + vAxisZ * vMin, icon.func_94214_a( uMin * 16 ), icon.func_94207_b( vMin * 16 ) );
			tessellator.func_78374_a( offsetX + uAxisX * uMax + vAxisX * vMin, offsetY + uAxisY * uMax + vAxisY * vMin,
					offsetZ + uAxisZ * uMax + vAxisZ * vMin, icon.func_94214_a( uMax * 16 ), icon.func_94207_b( vMin * 16 ) );
			tessellator.func_78374_a( offsetX + uAxisX * uMax + vAxisX * vMax, offsetY + uAxisY * uMax + vAxisY * vMax,
					offsetZ + uAxisZ * uMax + vAxisZ * vMax, icon.func_94214_a( uMax * 16 ), icon.func_94207_b( vMax * 16 ) );
			tessellator.func_78374_a( offsetX + uAxisX * uMin + vAxisX * vMax, offsetY + uAxisY * uMin + vAxisY * vMax,
					offsetZ + uAxisZ * uMin + vAxisZ * vMax, icon.func_94214_a( uMin * 16 ), icon.func_94207_b( vMax * 16 ) );
		}
	}

	/**
	 * Draws one side as a hollow frame of four strips whose width is edgeThickness, leaving the
	 * middle undrawn. With edgeThickness 0.125 the strips are the bottom row v 0..0.125, the left
	 * column u 0..0.125, the right column u 0.875..1, and the top row v 0.875..1. The left and
	 * right columns span only v 0.125..0.875 so they don't overlap the rows.
	 */
	@SideOnly( Side.CLIENT )
	protected void renderCutoutFace(Block block, RenderBlocks renderer, ForgeDirection orientation, float edgeThickness)
	{
		AppEngBlockRenderer AppEngRenderer = AppEngBlockRenderer.instance;
		Tessellator tessellator = Tessellator.field_78398_a;

		double offsetX = 0.0;
		double offsetY = 0.0;
		double offsetZ = 0.0;

		double uAxisX = 0.0;
		double uAxisY = 0.0;
		double uAxisZ = 0.0;

		double vAxisX = 0.0;
		double vAxisY = 0.0;
		double vAxisZ = 0.0;

		boolean flip = false;

		// A renderer-wide override texture takes precedence over the subclass's per-side icon.
		Icon icon = AppEngRenderer.overrideTexture == null ? getBlockTextureFromSide( orientation )
				: AppEngRenderer.overrideTexture;

		// Picks the plane of the face: u and v axes lie in the face, and an offset of 1 moves the
		// plane to the far side of the block. flip is set on north, east and up so those faces
		// wind the opposite way to their south, west and down partners.
		switch ( orientation )
		{
			case NORTH:
				uAxisX = 1.0;
				vAxisY = 1.0;
				flip = true;
				break;
			case SOUTH:
				uAxisX = 1.0;
				vAxisY = 1.0;
				offsetZ = 1.0;
				break;
			case EAST:
				flip = true;
				uAxisZ = 1.0;
				vAxisY = 1.0;
				offsetX = 1.0;
				break;
			case WEST:
				uAxisZ = 1.0;
				vAxisY = 1.0;
				break;
			case UP:
				flip = true;
				uAxisX = 1.0;
				vAxisZ = 1.0;
				offsetY = 1.0;
				break;
			case DOWN:
				uAxisX = 1.0;
				vAxisZ = 1.0;
				break;
			default:
		}

		// Shifts the local 0..1 quad to the tile's coordinates in the world.
		offsetX += field_70329_l;
		offsetY += field_70330_m;
		offsetZ += field_70327_n;

		renderFace( tessellator, offsetX, offsetY, offsetZ, uAxisX, uAxisY, uAxisZ, vAxisX, vAxisY, vAxisZ, 0.0, 1.0,
				0.0, edgeThickness, icon, flip );
		renderFace( tessellator, offsetX, offsetY, offsetZ, uAxisX, uAxisY, uAxisZ, vAxisX, vAxisY, vAxisZ, 0.0, edgeThickness,
				edgeThickness, 1.0 - edgeThickness, icon, flip );
		renderFace( tessellator, offsetX, offsetY, offsetZ, uAxisX, uAxisY, uAxisZ, vAxisX, vAxisY, vAxisZ, 1.0 - edgeThickness,
				1.0, edgeThickness, 1.0 - edgeThickness, icon, flip );
		renderFace( tessellator, offsetX, offsetY, offsetZ, uAxisX, uAxisY, uAxisZ, vAxisX, vAxisY, vAxisZ, 0.0, 1.0,
				1.0 - edgeThickness, 1.0, icon, flip );
	}

	/**
	 * Draws one full side through the standard renderer, choosing the renderer method by
	 * orientation; UNKNOWN draws nothing.
	 */
	@SideOnly( Side.CLIENT )
	protected void renderFace(Block block, RenderBlocks renderer, ForgeDirection orientation)
	{
		AppEngBlockRenderer AppEngRenderer = AppEngBlockRenderer.instance;
		Icon icon = AppEngRenderer.overrideTexture == null ? getBlockTextureFromSide( orientation ) : AppEngRenderer.overrideTexture;

		switch ( orientation )
		{
			case NORTH:
				renderer.func_78611_c( block, field_70329_l, field_70330_m, field_70327_n, icon );
				break;
			case SOUTH:
				renderer.func_78622_d( block, field_70329_l, field_70330_m, field_70327_n, icon );
				break;
			case EAST:
				renderer.func_78605_f( block, field_70329_l, field_70330_m, field_70327_n, icon );
				break;
			case WEST:
				renderer.func_78573_e( block, field_70329_l, field_70330_m, field_70327_n, icon );
				break;
			case UP:
				renderer.func_78617_b( block, field_70329_l, field_70330_m, field_70327_n, icon );
				break;
			case DOWN:
				renderer.func_78613_a( block, field_70329_l, field_70330_m, field_70327_n, icon );
				break;
			default:
		}
	}

	/**
	 * Any inventory change here fetches the chunk through getChunk and calls func_76630_e on it;
	 * nothing happens without a world or a loaded chunk.
	 */
	@Override
	public void func_70296_d()
	{
		if ( field_70331_k != null )
		{
			Chunk c = getChunk();
			if ( c != null )
				c.func_76630_e();
		}
	}

	/**
	 * Changes in a sub-inventory take the same path as changes to this tile.
	 */
	@Override
	public void onSubInventoryChange()
	{
		func_70296_d();
	}

	public World getWorld()
	{
		return field_70331_k;
	}

	/**
	 * Maps the concrete subclass to a fixed index used in idx. The checks run in order and the
	 * first match wins. A tile using one of the three sync interfaces but matching no listed class
	 * throws, so the tile cannot be constructed.
	 */
	private int getTileIndex()
	{
		if ( !(this instanceof IConfigEnabledTile || this instanceof IConfigureableTile || this instanceof IAppEngNetworkTile) )
			return -1;
		if ( this instanceof TileCable )
			return 0;
		if ( this instanceof TileColorlessCable )
			return 1;
		if ( this instanceof TileChest )
			return 2;
		if ( this instanceof TileCraftingMonitor )
			return 3;
		if ( this instanceof TileCraftingTerminal )
			return 4;
		if ( this instanceof TileDarkCable )
			return 5;
		if ( this instanceof TileDrive )
			return 6;
		if ( this instanceof TileInputCable )
			return 7;
		if ( this instanceof TileLevelEmitter )
			return 8;
		if ( this instanceof TileOutputCable )
			return 9;
		if ( this instanceof TilePatternEncoder )
			return 10;
		if ( this instanceof TilePartitioner )
			return 11;
		if ( this instanceof TileStorageBus )
			return 12;
		if ( this instanceof TileTerminal )
			return 13;
		if ( this instanceof TileTransitionPlane )
			return 14;
		if ( this instanceof TileInterfaceBase )
			return 15;
		if ( this instanceof TileController )
			return 16;
		if ( this instanceof TileStorageMonitor )
			return 17;
		if ( this instanceof TileIOPort )
			return 18;
		if ( this instanceof TileGrinder )
			return 19;
		if ( this instanceof TilePatternEncoder )
			return 20;
		if ( this instanceof TilePhantom )
			return 21;
		if ( this instanceof TileCondenser )
			return 22;
		if ( this instanceof TileQuantumBridge )
			return 23;
		if ( this instanceof TileEnergyCell )
			return 24;
		if ( this instanceof TileSpatialPylon )
			return 25;
		if ( this instanceof TileP2PTunnel )
			return 26;
		if ( this instanceof TileSpatialIOPort )
			return 27;
		throw new RuntimeException( "INVALID INDEX" );
	}

	/**
	 * Converts the mod's rotation byte to a direction: 0 south, 1 west, 2 north, 3 east, 4 up, 5
	 * down; anything else gives UNKNOWN.
	 */
	public ForgeDirection getDirectionFromAERotation(byte rotation)
	{
		switch ( rotation )
		{
			case 0:
				return ForgeDirection.SOUTH;
			case 1:
				return ForgeDirection.WEST;
			case 2:
				return ForgeDirection.NORTH;
			case 3:
				return ForgeDirection.EAST;
			case 4:
				return ForgeDirection.UP;
			case 5:
				return ForgeDirection.DOWN;
			default:
				return ForgeDirection.UNKNOWN;
		}
	}

	/**
	 * Inverse of getDirectionFromAERotation, so NORTH gives 2 and 2 gives back NORTH. A null
	 * direction maps to 0, which is south, and UNKNOWN maps to -1.
	 */
	public byte getAERotationFromDirection(ForgeDirection rotation)
	{
		if ( rotation == null )
			return 0;

		switch ( rotation )
		{
			case NORTH:
				return 2;
			case SOUTH:
				return 0;
			case EAST:
				return 3;
			case WEST:
				return 1;
			case UP:
				return 4;
			case DOWN:
				return 5;
			default:
				return -1;
		}
	}

	/**
	 * With upAndDown set, field_70125_A above 65 gives 4 and below -65 gives 5. Otherwise
	 * field_70177_z is turned into quarters: floor(value * 4 / 360 + 2.5) & 3. For 0 that is
	 * floor(2.5) = 2, north; for 90, floor(3.5) = 3, east; for 180, floor(4.5) & 3 = 0, south; for
	 * -90, floor(1.5) = 1, west.
	 */
	public byte getAERotationFromLivingEntity(EntityLivingBase entityliving, boolean upAndDown)
	{
		if ( entityliving.field_70125_A > 65 && upAndDown )
			return 4;
		if ( entityliving.field_70125_A < -65 && upAndDown )
			return 5;

		return (byte) (MathHelper.func_76128_c( entityliving.field_70177_z * 4F / 360F + 2.5D ) & 3);
	}

	public ForgeDirection getOrientationFromLivingEntity(EntityLivingBase ent, boolean upAndDown)
	{
		return getDirectionFromAERotation( getAERotationFromLivingEntity( ent, upAndDown ) );
	}

	/**
	 * Final so tick registration always follows requiresTickingUpdates; subclasses change that
	 * method instead.
	 */
	@Override
	public final boolean canUpdate()
	{
		return requiresTickingUpdates();
	}

	/**
	 * Tiles that don't tick never reach the lazy init in the tick, so they queue themselves with
	 * the tick handler for initialisation here.
	 */
	@Override
	public void func_70312_q()
	{
		super.func_70312_q();

		if ( !isLoaded && !requiresTickingUpdates() )
			getTickHandler().TriggerInit( this );
	}

	/**
	 * Prefers the client handler on the client side, falls back to the server handler, and returns
	 * null when neither exists.
	 */
	protected AEGenericTick getTickHandler()
	{
		if ( Platform.isClient() && AppEng.getInstance().AEGenericTick_client != null )
			return AppEng.getInstance().AEGenericTick_client;
		if ( AppEng.getInstance().AEGenericTick_server != null )
			return AppEng.getInstance().AEGenericTick_server;
		return null;
	}

	/**
	 * Runs at the end of init: takes the first redstone reading, then calls func_72969_x at the
	 * tile's coordinates.
	 */
	public void postInit()
	{
		onNeighborBlockChange();
		field_70331_k.func_72969_x( field_70329_l, field_70330_m, field_70327_n );
	}

	/**
	 * Ticking by default; returning false makes canUpdate false and routes init through the tick
	 * handler and updates through scheduled block updates.
	 */
	public boolean requiresTickingUpdates()
	{
		// default impl.
		return true;
	}

	/**
	 * Overridable view of the redstone state; updateRSState compares against it to detect changes.
	 */
	protected boolean getRedstoneState()
	{
		return hasRedstone;
	}

	/**
	 * Hook called once on each rising edge of redstone, before onUpdateRedstone.
	 */
	public void pulseRedStone()
	{

	}

	/**
	 * Calls func_72898_h at this tile's coordinates, passing the block id read from the same
	 * position.
	 */
	public void notifyNeightbors()
	{
		field_70331_k.func_72898_h( field_70329_l, field_70330_m, field_70327_n, field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ) );
	}

	/**
	 * Adds the owner string after the base data; any exception while saving is swallowed.
	 */
	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		try
		{
			super.func_70310_b( tag );
			tag.func_74778_a( "owner", Owner );
		}
		catch (Exception err)
		{
		}
	}

	/**
	 * Restores the owner string saved under "owner"; any exception while loading is swallowed.
	 */
	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		try
		{
			super.func_70307_a( tag );
			Owner = tag.func_74779_i( "owner" );
		}
		catch (Exception err)
		{
		}
	}

	/**
	 * True when func_94574_k reports power from any of the six neighbours, each checked with the
	 * side ordinal facing it; checking stops at the first hit.
	 */
	private boolean isIndirectlyPowered(World world, int x, int y, int z)
	{
		return world.func_94574_k( x, y - 1, z, ForgeDirection.DOWN.ordinal() )
				|| world.func_94574_k( x, y + 1, z, ForgeDirection.UP.ordinal() )
				|| world.func_94574_k( x, y, z - 1, ForgeDirection.NORTH.ordinal() )
				|| world.func_94574_k( x, y, z + 1, ForgeDirection.SOUTH.ordinal() )
				|| world.func_94574_k( x + 1, y, z, ForgeDirection.EAST.ordinal() )
				|| world.func_94574_k( x - 1, y, z, ForgeDirection.WEST.ordinal() );
	}
	
	/**
	 * Forwards a neighbour change to the tile at the given position, but only when that tile is
	 * one of these base tiles.
	 */
	public void clientNotifyBlockOfNeighborChange(int x, int y, int z)
	{
		TileEntity te = field_70331_k.func_72796_p( x, y, z );
		if ( te != null && te instanceof AppEngTile )
			((AppEngTile) te).updateClientTile();
	}
	
	public void updateClientTile()
	{
		// more of a suggestion really..
	}
	
	/**
	 * Opt-in flag: when false, neighbour changes skip redstone checks, the tick skips the periodic
	 * poll and the RedNet connection type is None.
	 */
	public boolean requiresRedstoneUpdates()
	{
		return false;
	}

	/**
	 * Reads the power state from the six neighbours and hands it to updateRSState.
	 */
	public void onNeighborBlockChange()
	{
		if ( requiresRedstoneUpdates() == false )
			return;

		updateRSState( isIndirectlyPowered( field_70331_k, field_70329_l, field_70330_m, field_70327_n ) );
	}

	/**
	 * Stores the new state and restarts the poll counter. When the state differs from the previous
	 * one, hadRedStone is flipped to the new value: going from false to true calls pulseRedStone,
	 * and any change then calls onUpdateRedstone.
	 */
	private void updateRSState(boolean indirectlyPowered)
	{
		boolean hadRedStone = hasRedstone;
		hasRedstone = indirectlyPowered;
		redstoneUpdateLimit = 0;

		if ( hadRedStone != getRedstoneState() )
		{
			hadRedStone = !hadRedStone;

			if ( hadRedStone )
				pulseRedStone();

			onUpdateRedstone();
		}
	}

	public void onUpdateRedstone()
	{

	}

	/**
	 * Builds a new coordinate object on each call, so callers cannot change the tile through it.
	 */
	public WorldCoord getLocation()
	{
		return new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
	}

	public boolean isAddedToEnergyNet()
	{
		return onIC2ENet;
	}

	/**
	 * Only a loaded tile needs tearing down, so an unload before init does nothing.
	 */
	public void onChunkUnload()
	{
		if ( isLoaded )
			terminate();
	}

	/**
	 * Queues initialisation with the side's tick handler instead of initialising inside the chunk
	 * load.
	 */
	public void onChunkLoad()
	{
		if ( !isLoaded )
		{
			if ( Platform.isClient() )
				AppEng.getInstance().AEGenericTick_client.TriggerInit( this );
			else
				AppEng.getInstance().AEGenericTick_server.TriggerInit( this );
		}
	}

	/**
	 * Runs once per load: marks the tile valid and loaded and clears the chunk cache. It then
	 * joins the energy net if a proxy exists, posts a GridTileLoadEvent for grid tiles and
	 * finishes with postInit.
	 */
	public void init()
	{
		if ( isLoaded )
			return;

		isValidFlag = true;
		isLoaded = true;
		cachedChunk = null;

		if ( AppEng.getInstance().IC2Proxy != null && !onIC2ENet )
		{
			AppEng.getInstance().IC2Proxy.addToEnergyNet( this );
			onIC2ENet = true;
		}

		if ( this instanceof IGridTileEntity )
			MinecraftForge.EVENT_BUS.post( new GridTileLoadEvent( (IGridTileEntity) this, field_70331_k, getLocation() ) );
		postInit();
	}

	/**
	 * Reverses init: marks the tile unloaded and invalid. It leaves the energy net only on the
	 * server and only when it had joined.
	 */
	protected void terminate()
	{
		isLoaded = false;
		isValidFlag = false;
		cachedChunk = null;

		if ( onIC2ENet && AppEng.getInstance().IC2Proxy != null && Platform.isServer() )
		{
			AppEng.getInstance().IC2Proxy.removeFromEnergyNet( this );
			onIC2ENet = false;
		}
	}

	/**
	 * Re-registers with the energy net on the server, removing first if already present, so the
	 * net picks up changed connections.
	 */
	protected void updatePowerConnectivity()
	{
		if ( AppEng.getInstance().IC2Proxy != null && Platform.isServer() )
		{
			if ( onIC2ENet )
				AppEng.getInstance().IC2Proxy.removeFromEnergyNet( this );

			onIC2ENet = false;
			AppEng.getInstance().IC2Proxy.addToEnergyNet( this );
			onIC2ENet = true;
		}
	}

	/**
	 * Set by markForUpdate on ticking server tiles; the tick sends the packet once the throttle
	 * counter reaches 0.
	 */
	boolean sendUpdate = false;

	/**
	 * Ticks left before the next deferred update may go out.
	 */
	protected byte tickUpdateCount = 0;

	public void updateTileEntity()
	{

	}

	boolean updateContainers = false;

	/**
	 * The flag is consumed on the next tick, which pushes fresh data to every player who has this
	 * tile's container open.
	 */
	public void triggerContainerUpdate()
	{
		updateContainers = true;

		// non ticking guys need a 1 tick block update to be sure the gui is
		// updated.
		if ( !requiresTickingUpdates() )
			scheduleBlockUpdate( 1 );
	}

	/**
	 * Hook that runs after each container refresh pass, even when no server instance is present.
	 */
	public void afterContainerUpdate()
	{

	}

	/**
	 * Final per-tick driver in fixed order: lazy init, skip when func_70320_p is true, periodic
	 * redstone poll, container refresh, throttled world update, then the subclass hook. Any
	 * throwable is logged with the class and position and rethrown wrapped.
	 */
	@Override
	final public void func_70316_g()
	{
		try
		{
			super.func_70316_g();

			if ( !isLoaded )
				init();

			if ( func_70320_p() )
				return; // pointless.

			// old ticking update.
			if ( requiresRedstoneUpdates() )
				if ( redstoneUpdateLimit++ > 600 )
					updateRSState( isIndirectlyPowered( field_70331_k, field_70329_l, field_70330_m, field_70327_n ) );

			// Clearing the flag before the loop means a refresh requested during the loop runs on
			// the next tick.
			if ( updateContainers )
			{
				updateContainers = false;

				MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
				if ( server != null )
				{
					// Scans every player, keeps those whose field_71093_bK equals this world's
					// field_76574_g and whose open container is an AppEngContainer bound to this
					// exact tile.
					List players = server.func_71203_ab().field_72404_b;
					if ( players != null )
						for (int o = 0; o < players.size(); o++)
						{
							EntityPlayerMP p = (EntityPlayerMP) players.get( o );
							if ( p.field_71093_bK == field_70331_k.field_73011_w.field_76574_g )
							{
								if ( p.field_71070_bA != null && p.field_71070_bA instanceof AppEngContainer )
								{
									TileEntity tc = ((AppEngContainer) p.field_71070_bA).getTile();
									if ( tc != null && tc == this )
									{
										// Network tiles send a packet only when their sync style
										// includes GUI; configuration tiles always send one. The
										// container's triggerUpdate runs in every matching case,
										// whether or not a packet went out.
										if ( tc instanceof IAppEngNetworkTile )
										{
											if ( ((IAppEngNetworkTile) tc).syncStyle( IAppEngNetworkTile.SyncTime.GUI ) )
											{
												Packet pack = ((AppEngTile) tc).getUpdatePacket();
												if ( pack != null )
													PacketDispatcher.sendPacketToPlayer( pack, p );
											}
										}
										else
										{
											if ( tc instanceof IConfigEnabledTile )
											{
												Packet pack = ((AppEngTile) tc).getUpdatePacket();
												if ( pack != null )
													PacketDispatcher.sendPacketToPlayer( pack, p );
											}
											else if ( tc instanceof IConfigureableTile )
											{
												Packet pack = ((AppEngTile) tc).getUpdatePacket();
												if ( pack != null )
													PacketDispatcher.sendPacketToPlayer( pack, p );
											}
										}
										((AppEngContainer) p.field_71070_bA).triggerUpdate();
									}
								}
							}
						}
				}
				afterContainerUpdate();
			}

			// Throttle: after a send the counter gains blockUpdateMinTickRate, so with a rate of 5
			// the next 5 ticks only count down and a pending update can go out on the 6th tick at
			// the earliest.
			if ( tickUpdateCount > 0 )
				tickUpdateCount--;
			else if ( sendUpdate )
			{
				sendUpdate = false;
				Packet p = func_70319_e();
				// Range 64 * 8 is 512, the same radius markForUpdate uses for non-ticking tiles.
				// With no packet, func_72845_h is called on the world instead.
				if ( p != null )
					AppEng.getInstance().SideProxy.sendToAllNearExcept( null, field_70329_l, field_70330_m, field_70327_n, 64 * 8, field_70331_k, p );
				else
					field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );
				tickUpdateCount += AppEngConfiguration.blockUpdateMinTickRate;
			}

			updateTileEntity();
		}
		catch (Throwable t)
		{
			FMLLog.severe( "Exception When Ticking " + this.getClass().getName() + " at " + field_70329_l + ", " + field_70330_m + ", "
					+ field_70327_n, new Object[0] );
			t.printStackTrace();
			FMLLog.severe( "MC might crash now...", new Object[0] );
			throw new RuntimeException( t );
		}
	}

	/**
	 * Calls func_72836_a with this position, the block id found there and the delay; it does
	 * nothing without a world.
	 */
	public void scheduleBlockUpdate(int delay)
	{
		if ( field_70331_k != null )
			field_70331_k.func_72836_a( field_70329_l, field_70330_m, field_70327_n, field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ), delay );
	}

	/**
	 * Client side calls func_72845_h only when some face is visible. A ticking server tile defers
	 * the send to its tick so several calls in one tick collapse into one throttled packet. A
	 * non-ticking server tile has no tick, so it sends at once.
	 */
	public void markForUpdate()
	{
		if ( Platform.isClient() )
		{
			if ( AppEngConfiguration.logBlockUpdates )
				AppEng.log( "CLIENT - " + this.getClass().getName() + " - " + field_70329_l + ", " + field_70330_m + ", " + field_70327_n );

			if ( hasVisibleFace() )
				field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );
		}
		else if ( requiresTickingUpdates() )
		{
			sendUpdate = true;
		}
		else
		{
			Packet p = func_70319_e();
			if ( p != null )
				AppEng.getInstance().SideProxy.sendToAllNearExcept( null, field_70329_l, field_70330_m, field_70327_n, 512, field_70331_k, p );
			else
				field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );
		}
	}

	@SideOnly( Side.CLIENT )
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
			RenderBlocks renderer)
	{
		return defaultRenderWorldBlock( world, x, y, z, block, modelId, renderer );
	}

	/**
	 * Calls func_71905_a with the unit cube 0,0,0 to 1,1,1, then func_83018_a, before the standard
	 * block render.
	 */
	@SideOnly( Side.CLIENT )
	static public boolean defaultRenderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
			RenderBlocks renderer)
	{
		block.func_71905_a( 0, 0, 0, 1, 1, 1 );
		renderer.func_83018_a( block );
		return renderer.func_78570_q( block, x, y, z );
	}

	/**
	 * If init has run the tile is terminated; otherwise any pending init queued with the side's
	 * tick handler is cancelled.
	 */
	@Override
	public void func_70313_j()
	{
		super.func_70313_j();
		cachedChunk = null;

		if ( isLoaded )
			terminate();
		else if ( Platform.isClient() )
			AppEng.getInstance().AEGenericTick_client.UntriggerInit( this );
		else
			AppEng.getInstance().AEGenericTick_server.UntriggerInit( this );
	}

	/**
	 * Breaking a loaded tile tears it down and also closes any containers open on it.
	 */
	void breakBlock(World world, int x, int y, int z)
	{
		if ( isLoaded )
		{
			terminate();
			Platform.closeContainers( this );
		}
	}

	public boolean getDrops(World world, int x, int y, int z, List<ItemStack> drops)
	{
		return false;
	}

	public void placedBy(EntityLivingBase entityliving)
	{

	}

	public abstract Icon getBlockTextureFromSide(ForgeDirection orientation);

	/**
	 * Converts a numeric side to a direction and defers to the subclass's direction-based version.
	 */
	final public Icon getBlockTextureFromSide(int side)
	{
		return getBlockTextureFromSide( ForgeDirection.getOrientation( side ) );
	}

	/**
	 * Checks func_71877_c for each neighbour, using side numbers 0 to 5 for below, above, north,
	 * south, west and east, and returns true at the first match.
	 */
	public boolean hasVisibleFace()
	{
		Block blk = func_70311_o();
		return blk.func_71877_c( field_70331_k, field_70329_l, field_70330_m - 1, field_70327_n, 0 )
				|| blk.func_71877_c( field_70331_k, field_70329_l, field_70330_m + 1, field_70327_n, 1 )
				|| blk.func_71877_c( field_70331_k, field_70329_l, field_70330_m, field_70327_n - 1, 2 )
				|| blk.func_71877_c( field_70331_k, field_70329_l, field_70330_m, field_70327_n + 1, 3 )
				|| blk.func_71877_c( field_70331_k, field_70329_l - 1, field_70330_m, field_70327_n, 4 )
				|| blk.func_71877_c( field_70331_k, field_70329_l + 1, field_70330_m, field_70327_n, 5 );
	}

	/**
	 * Unpacks packets built by getUpdatePacket, ignoring those whose field_73330_d differs from
	 * idx. Network tiles read their bytes from "B" and mark for update when the handler returns
	 * true. Configuration tiles restore each named setting from its string. An open AppEngGui is
	 * then told to refresh.
	 */
	@Override
	public void onDataPacket(INetworkManager net, Packet132TileEntityData pkt)
	{
		try
		{
			if ( pkt.field_73330_d == idx )
			{
				NBTTagCompound nbt = pkt.field_73331_e;

				if ( this instanceof IAppEngNetworkTile )
				{
					DataInputStream stream = new DataInputStream( new ByteArrayInputStream( pkt.field_73331_e.func_74770_j( "B" ) ) );
					if ( ((IAppEngNetworkTile) this).handleTilePacket( stream ) )
						markForUpdate();
				}

				if ( this instanceof IConfigEnabledTile )
				{
					List<String> conf = ((IConfigEnabledTile) this).getConfigManager().getConfigurations();
					for (String name : conf)
						((IConfigEnabledTile) this).getConfigManager().setConfiguration( name, nbt.func_74779_i( name ) );
				}
				else if ( this instanceof IConfigureableTile )
				{
					List<String> conf = ((IConfigureableTile) this).getConfigurations();
					for (String name : conf)
						((IConfigureableTile) this).setConfiguration( name, nbt.func_74779_i( name ) );
				}

				if ( Minecraft.func_71410_x().field_71462_r instanceof AppEngGui )
					((AppEngGui) Minecraft.func_71410_x().field_71462_r).networkedUpdate();
			}
		}
		catch (ClassCastException ex)
		{
		}
		catch (NullPointerException ex)
		{
		}
		catch (IOException e)
		{
			AppEng.log( e.getMessage() );
		}
	}

	/**
	 * Tiles implementing IBulkNetworkTile run a bulk update first so the packet reflects current
	 * data. Only network tiles whose sync style includes WORLD get a packet; all others return
	 * null, and callers fall back to func_72845_h.
	 */
	@Override
	public Packet func_70319_e()
	{
		if ( AppEngConfiguration.logBlockUpdates )
			AppEng.log( "SERVER - " + this.getClass().getName() + " - " + field_70329_l + ", " + field_70330_m + ", " + field_70327_n );

		if ( this instanceof IBulkNetworkTile )
			((IBulkNetworkTile) this).bulkUpdate( MEGridEvents.tickInstance, null );

		if ( this instanceof IAppEngNetworkTile && ((IAppEngNetworkTile) this).syncStyle( IAppEngNetworkTile.SyncTime.WORLD ) )
			return getUpdatePacket();
		else
			return null;
	}

	/**
	 * Returns null on the client and for tiles with none of the three sync interfaces. The tag
	 * holds the network bytes under "B" and one string per configuration name, the layout
	 * onDataPacket expects. If writing the bytes throws, whatever was written so far is still
	 * stored. Each packet's size is added to a running total in AppEngConfiguration.packetSize.
	 */
	public Packet getUpdatePacket()
	{
		if ( !(this instanceof IConfigEnabledTile || this instanceof IConfigureableTile || this instanceof IAppEngNetworkTile)
				|| !Platform.isServer() )
			return null;

		NBTTagCompound c = new NBTTagCompound();

		if ( this instanceof IAppEngNetworkTile )
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );
			try
			{
				((IAppEngNetworkTile) this).configureTilePacket( data );
			}
			catch (IOException e)
			{
				AppEng.log( e.getMessage() );
			}
			c.func_74773_a( "B", bytes.toByteArray() );
		}

		if ( this instanceof IConfigEnabledTile )
		{
			List<String> conf = ((IConfigEnabledTile) this).getConfigManager().getConfigurations();
			for (String name : conf)
				c.func_74778_a( name, ((IConfigEnabledTile) this).getConfigManager().getConfiguration( name ) );
		}
		else if ( this instanceof IConfigureableTile )
		{
			List<String> conf = ((IConfigureableTile) this).getConfigurations();
			for (String name : conf)
				c.func_74778_a( name, ((IConfigureableTile) this).getConfiguration( name ) );
		}

		Packet p = new Packet132TileEntityData( field_70329_l, field_70330_m, field_70327_n, idx, c );
		AppEngConfiguration.packetSize += p.func_73284_a();
		return p;
	}

	public boolean isBlockNormalCube()
	{
		return true;
	}

	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{

	}

	public int getLightOpacity()
	{
		return 255;
	}

	public int getLightValue()
	{
		return 0;
	}

	public int isProvidingWeakPower(int direction)
	{
		return 0;
	}

	public int isProvidingStrongPower(int direction)
	{
		return 0;
	}

	/**
	 * Client-only: sends the action code and message bytes for this position to the server, where
	 * actionHandler overrides receive them; failures to build or send are ignored.
	 */
	public void sendAction(int action, ByteArrayOutputStream msg)
	{
		if ( Platform.isClient() )
		{
			try
			{
				PacketDispatcher.sendPacketToServer( new PacketActionTile( field_70329_l, field_70330_m, field_70327_n, action, msg ).getPacket() );
			}
			catch (Exception e)
			{
			}
		}
	}

	public void actionHandler(EntityPlayerMP pmp, int action, DataInputStream stream)
	{
		// default is to ignore actions...
	}

	public boolean canConnectRedstone(int direction)
	{
		return false;
	}

	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation op)
	{

	}

	private boolean isValidFlag = true;

	/**
	 * Valid only while isValidFlag holds and func_70328_o is false.
	 */
	public boolean isValid()
	{
		return isValidFlag && !field_70328_o;
	}

	public void markInvalid()
	{
		isValidFlag = false;
	}

	public void setOwner(String entityName)
	{
		Owner = entityName;
	}

	/**
	 * Usable only while this object is still the tile at its position and func_70092_e to the
	 * block centre is not above 32.
	 */
	public boolean isCommonUseableByPlayer(EntityPlayer p)
	{
		return field_70331_k.func_72796_p( field_70329_l, field_70330_m, field_70327_n ) != this ? false : p.func_70092_e( field_70329_l + 0.5D,
				field_70330_m + 0.5D, field_70327_n + 0.5D) > 32.0D ? false : true;
	}

	/**
	 * Offers no RedNet connection unless redstone updates are enabled; full cubes report
	 * CableSingle and other shapes PlateSingle.
	 */
	@Override
	public RedNetConnectionType getConnectionType(World world, int x, int y, int z, ForgeDirection side)
	{
		return requiresRedstoneUpdates() ? (isBlockNormalCube() ? RedNetConnectionType.CableSingle
				: RedNetConnectionType.PlateSingle) : RedNetConnectionType.None;
	}

	@Override
	public int[] getOutputValues(World world, int x, int y, int z, ForgeDirection side)
	{
		return null;
	}

	@Override
	public int getOutputValue(World world, int x, int y, int z, ForgeDirection side, int subnet)
	{
		return 0;
	}

	@Override
	public void onInputsChanged(World world, int x, int y, int z, ForgeDirection side, int[] inputValues)
	{

	}

	/**
	 * Any non-zero RedNet input counts as powered and goes through the same edge detection as
	 * neighbour redstone.
	 */
	@Override
	public void onInputChanged(World world, int x, int y, int z, ForgeDirection side, int inputValue)
	{
		updateRSState( inputValue != 0 );
	}

	public void openGui(EntityPlayer p)
	{
		
	}
	
	public NBTTagCompound getSettings(ConfigMode mode)
	{
		return null;
	}
	
	public void restoreSettings(NBTTagCompound compound, ConfigMode mode)
	{
		
	}
	
	public void cycleOrientation()
	{
		
	}
}

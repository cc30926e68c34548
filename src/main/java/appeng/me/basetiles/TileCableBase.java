/*
 * Server-side logic in this base class works out which of the six neighbouring grid tiles a cable
 * links to and records it as a count plus two 6-bit masks: WEST=1, EAST=2, DOWN=4, UP=8, NORTH=16,
 * SOUTH=32. The server fills these in onMEConnectionsChanged through calcConnectsTo.
 * configureTilePacket and handleTilePacket carry them, with facade data and gIdx, to the client.
 * Rendering, collision and selection boxes then read the masks through connectsTo and isCovered,
 * and a connections value of -1 makes those readers ask for a full recompute first. Facade
 * storage, drops and facade rendering are all handed to the proxy FP, which the constructor picks.
 */
package appeng.me.basetiles;

import appeng.api.DimentionalCoord;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConnectionSensitive;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IFulllyOptionalMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.ITileCable;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.ICustomCollision;
import appeng.me.tile.TileColorlessCable;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.IFacadeTile;
import appeng.render.AppEngBlockRenderer;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public abstract class TileCableBase extends TileME implements IConnectionSensitive, IFacadeTile, ICustomCollision, ITileCable
{

	/**
	 * Holds every ForgeDirection value, UNKNOWN included, and is passed as both sets to
	 * onMEConnectionsChanged to ask for a recompute of all six sides.
	 */
	final EnumSet<ForgeDirection> All = EnumSet.allOf( ForgeDirection.class );

	/**
	 * -1 means the masks were never computed, and connectsTo and isCovered test for that value. A
	 * server recompute resets it to 0 and adds one for each linked side, so after that it stays in
	 * 0..6.
	 */
	protected byte connections = -1; // number of connected sides...
	/**
	 * One bit per side using the layout above. calcConnectsTo sets a bit only when the neighbour
	 * on that side passes every connection check.
	 */
	protected byte connectionMask = 0;
	/**
	 * A bit is set here only together with the same bit in connectionMask, and only when
	 * isCovered(TileEntity) is true for that neighbour. It is therefore always a subset of
	 * connectionMask.
	 */
	protected byte coveredMask = 0;
	/**
	 * Facade proxy chosen once in the constructor. NBT, packets, drops, collision and facade
	 * rendering all delegate to it, so it must be non-null before any of those run.
	 */
	IFacadeProxy FP;

	public abstract int getColor();

	/**
	 * Reports true for every sync time.
	 */
	public boolean syncStyle(IAppEngNetworkTile.SyncTime st)
	{
		return true;
	}

	/**
	 * The same cable icon is returned for every side.
	 */
	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return AppEngTextureRegistry.Blocks.MECable.get();
	}

	/**
	 * Facade data is written into the same compound after the base tile's fields, and the read
	 * below mirrors it.
	 */
	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		FP.writeToNBT( tag );
	};

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		FP.readFromNBT( tag );
	};

	/**
	 * Uses the BCProxy facade proxy when that proxy exists, and otherwise falls back to
	 * nFacadeProxy.
	 */
	public TileCableBase()
	{
		updatesOnPower = false;
		FP = AppEng.getInstance().BCProxy != null ? AppEng.getInstance().BCProxy.createFacadeProxy() : AppEng.getInstance().nFacadeProxy;
	}

	public IFacadeProxy getFacadeProxy()
	{
		return FP;
	}

	/**
	 * Wraps the single facade stack in a list and notifies neighbours. It then spawns the stack at
	 * this tile's own position.
	 */
	@Override
	public void dropFacadeItem(ItemStack facade)
	{
		List<ItemStack> drops = new ArrayList<ItemStack>();
		drops.add( facade );
		notifyNeightbors();
		Platform.spawnDrops( field_70331_k, field_70329_l, field_70330_m, field_70327_n, drops );
	}

	public boolean isConnected(ForgeDirection direction)
	{
		// A side this tile's orientation refuses is never connected.
		if ( this instanceof IDirectionalMETile )
		{
			IDirectionalMETile meTile = (IDirectionalMETile) this;
			if ( !meTile.canConnect( direction ) )
				return false;
		}

		// When no orientation refuses the side, the answer comes from the cached mask. For EAST
		// the x offset is +1, so connectsTo reads bit 2.
		return connectsTo( field_70331_k, field_70329_l + direction.offsetX, field_70330_m + direction.offsetY, field_70327_n + direction.offsetZ, direction );
	}

	/**
	 * Works like connectsTo but reads coveredMask. A TileColorlessCable whose own
	 * coveredConnections is true counts as covered on every side before any offset is checked.
	 */
	private boolean isCovered(IBlockAccess world, int x, int y, int z)
	{
		if ( connections == -1 )
			onMEConnectionsChanged( All, All );

		if ( this instanceof TileColorlessCable )
		{
			if ( isCovered( this ) )
				return true;
		}

		// Axes are tested in the order x, y, z, and the first axis with an offset of ±1 decides.
		// Passing the tile's own coordinates reaches the final false.
		if ( x - field_70329_l == -1 )
			return (coveredMask & 1) == 1;
		if ( x - field_70329_l == 1 )
			return (coveredMask & 2) == 2;

		if ( y - field_70330_m == -1 )
			return (coveredMask & 4) == 4;
		if ( y - field_70330_m == 1 )
			return (coveredMask & 8) == 8;

		if ( z - field_70327_n == -1 )
			return (coveredMask & 16) == 16;
		if ( z - field_70327_n == 1 )
			return (coveredMask & 32) == 32;

		return false;
	}

	/**
	 * The bit is chosen only from the coordinate offset, and dir is not consulted. For example, x
	 * = field_70329_l - 1 gives WEST, bit 1, and any non-adjacent coordinate returns false.
	 */
	public boolean connectsTo(IBlockAccess world, int x, int y, int z, ForgeDirection dir)
	{
		if ( connections == -1 )
			onMEConnectionsChanged( All, All );

		if ( x - field_70329_l == -1 )
			return (connectionMask & 1) == 1;
		if ( x - field_70329_l == 1 )
			return (connectionMask & 2) == 2;

		if ( y - field_70330_m == -1 )
			return (connectionMask & 4) == 4;
		if ( y - field_70330_m == 1 )
			return (connectionMask & 8) == 8;

		if ( z - field_70327_n == -1 )
			return (connectionMask & 16) == 16;
		if ( z - field_70327_n == 1 )
			return (connectionMask & 32) == 32;

		return false;
	}

	// cover connection checks...
	public boolean coveredConnections()
	{
		return false;
	}

	/**
	 * Cables report their own coveredConnections. Any other tile, and also null because instanceof
	 * fails, counts as covered.
	 */
	public boolean isCovered(TileEntity te)
	{
		if ( te instanceof ITileCable )
		{
			ITileCable c = (ITileCable) te;
			return c.coveredConnections();
		}
		return true;
	}

	/**
	 * Returns 0.32 for every direction.
	 */
	public float getHoleThickness(ForgeDirection direction)
	{
		return 0.32f;
	}

	@Override
	public void setGrid(IGridInterface gi)
	{
		super.setGrid( gi );
	}

	/**
	 * Clients look the neighbour up in the world, while the server asks GridManager by dimensional
	 * coordinate. A neighbour that is not an IGridTileEntity, null included, never links. On
	 * success it adds one to connections, ORs mv into connectionMask and maybe into coveredMask.
	 * mv must be the bit matching the side in question. Callers may ignore the return value
	 * because all effects land in the fields.
	 */
	public boolean calcConnectsTo(IBlockAccess world, int x, int y, int z, ForgeDirection dir, int mv)
	{
		TileEntity te = null;

		if ( Platform.isClient() )
		{
			te = world.func_72796_p( x, y, z );
		}
		else
			te = (TileEntity) AppEng.getInstance().GridManager.getEntityFromCoord( new DimentionalCoord( field_70331_k, x, y, z ) );

		// directionTo feeds both orientation checks, while dir is used only for the colour test.
		ForgeDirection directionTo = getLocation().DirectionTo( new WorldCoord( x, y, z ) );

		if ( te instanceof IGridTileEntity )
		{
			// Checks run in order: valid, not separated, this tile's orientation, the neighbour's
			// opposite orientation, then colour. The first check that fails stops the method
			// before any field changes.
			if ( !((IGridTileEntity) te).isValid() )
				return false;

			if ( te instanceof IFulllyOptionalMETile )
			{
				IFulllyOptionalMETile meTile = (IFulllyOptionalMETile) te;
				if ( meTile.isSeperated() )
					return false;
			}

			if ( this instanceof IDirectionalMETile ) // is there an orientation preventing this?
			{
				IDirectionalMETile dmet = (IDirectionalMETile) this;
				if ( !dmet.canConnect( directionTo ) )
					return false;
			}

			if ( te instanceof IDirectionalMETile ) // is the te setup to not connect?
			{
				IDirectionalMETile dmet = (IDirectionalMETile) te;
				if ( !dmet.canConnect( directionTo.getOpposite() ) )
					return false;
			}

			// The colour rule applies only when both tiles are coloured on their facing sides.
			// Colours 3 and 5 refuse the link, while 3 and 3 accept it. If either side is
			// uncoloured, the code falls through to the unconditional link below.
			if ( this instanceof IColoredMETile && te instanceof IColoredMETile && ((IColoredMETile) this).isColored( dir ) && ((IColoredMETile) te).isColored( dir.getOpposite() ) )
			{
				if ( ((IColoredMETile) te).getColor() == getColor() )
				{
					connections++;
					connectionMask |= mv;
					if ( isCovered( te ) )
						coveredMask |= mv;
					return true;
				}

				return false;
			}

			connections++;
			connectionMask |= mv;
			if ( isCovered( te ) )
				coveredMask |= mv;
			return true;
		}

		return false;
	}

	/**
	 * Clients return at once and get masks only from handleTilePacket. On the server, all three
	 * fields reset before recomputing, so any side missing from visual ends up unlinked.
	 * cDirections plays no part in the result.
	 */
	@Override
	public void onMEConnectionsChanged(Set<ForgeDirection> cDirections, Set<ForgeDirection> visual)
	{
		if ( Platform.isClient() )
		{
			return;
		}

		// Old masks are kept so that a redraw is requested only on a real change.
		int old = connectionMask;
		int oldc = coveredMask;
		connections = 0;
		connectionMask = 0;
		coveredMask = 0;

		if ( visual.contains( ForgeDirection.WEST ) )
			calcConnectsTo( field_70331_k, field_70329_l - 1, field_70330_m, field_70327_n, ForgeDirection.WEST, 1 );
		if ( visual.contains( ForgeDirection.EAST ) )
			calcConnectsTo( field_70331_k, field_70329_l + 1, field_70330_m, field_70327_n, ForgeDirection.EAST, 2 );

		if ( visual.contains( ForgeDirection.DOWN ) )
			calcConnectsTo( field_70331_k, field_70329_l, field_70330_m - 1, field_70327_n, ForgeDirection.DOWN, 4 );
		if ( visual.contains( ForgeDirection.UP ) )
			calcConnectsTo( field_70331_k, field_70329_l, field_70330_m + 1, field_70327_n, ForgeDirection.UP, 8 );

		if ( visual.contains( ForgeDirection.NORTH ) )
			calcConnectsTo( field_70331_k, field_70329_l, field_70330_m, field_70327_n - 1, ForgeDirection.NORTH, 16 );
		if ( visual.contains( ForgeDirection.SOUTH ) )
			calcConnectsTo( field_70331_k, field_70329_l, field_70330_m, field_70327_n + 1, ForgeDirection.SOUTH, 32 );

		// The count alone is not compared because it follows the bits that are set.
		if ( old != connectionMask || oldc != coveredMask )
		{
			markForUpdate();
		}
	}

	// ------------ Rendering Code ----------------

	public static HashMap<Integer, Float> Blinks = new HashMap<Integer, Float>();

	/**
	 * Blinks is static and shared by every cable tile, keyed by grid index. getFlashIntensity
	 * reads it, and this sets an entry to full intensity 1.0.
	 */
	public static void initBlink(int gIdx)
	{
		Blinks.put( gIdx, 1.0f );
	}

	/**
	 * A colour index such as -1, or one past the end of MECableColors, falls back to the clear
	 * texture, as does any neighbour that is not coloured on dir.
	 */
	public Icon getTransientTextureFor(int x, int y, int z, ForgeDirection dir)
	{
		TileEntity te = field_70331_k.func_72796_p( x, y, z );
		if ( te instanceof IColoredMETile && ((IColoredMETile) te).isColored( dir ) )
		{
			int col = ((IColoredMETile) te).getColor();
			if ( col >= 0 && col < AppEngTextureRegistry.Blocks.MECableColors.length )
				return AppEngTextureRegistry.Blocks.MECableColors[col].get();
		}
		return AppEngTextureRegistry.Blocks.MECableClear.get();
	};

	/**
	 * For an arm pointing at dir, the inner end is pushed past the core: for example, EAST with
	 * minX 0.5 becomes 0.61. All bounds are then clamped into the unit cube 0..1.
	 */
	@SideOnly(Side.CLIENT)
	public void setTipRenderBounds(RenderBlocks renderer, ForgeDirection dir, float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
	{
		if ( minX < 0.63f && dir == ForgeDirection.EAST )
			minX = 0.61f;
		if ( minY < 0.63f && dir == ForgeDirection.UP )
			minY = 0.61f;
		if ( minZ < 0.63f && dir == ForgeDirection.SOUTH )
			minZ = 0.61f;
		if ( maxX > 0.37f && dir == ForgeDirection.WEST )
			maxX = 0.39f;
		if ( maxY > 0.37f && dir == ForgeDirection.DOWN )
			maxY = 0.39f;
		if ( maxZ > 0.37f && dir == ForgeDirection.NORTH )
			maxZ = 0.39f;

		minX = Math.max( minX, 0 );
		minY = Math.max( minY, 0 );
		minZ = Math.max( minZ, 0 );
		maxX = Math.min( maxX, 1 );
		maxY = Math.min( maxY, 1 );
		maxZ = Math.min( maxZ, 1 );

		renderer.func_83020_a( minX, minY, minZ, maxX, maxY, maxZ );
	};

	/**
	 * Draws a clear core cube, then one arm per linked side running from the block face to the
	 * core minus pull. Each arm uses the neighbour's colour texture. With Thickness 0.1 and pull
	 * 0, the WEST arm spans x 0..0.4.
	 */
	@SideOnly(Side.CLIENT)
	public void renderCableAtTransient(double Thickness, IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer, double pull)
	{
		AppEngBlockRenderer AppEngRenderer = AppEngBlockRenderer.instance;

		AppEngRenderer.setOverrideBlockTexture( block, AppEngTextureRegistry.Blocks.MECableClear.get() );

		renderer.func_83020_a( 0.5 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.5 + Thickness, 0.5 + Thickness, 0.5 + Thickness );
		renderer.func_78570_q( block, x, y, z );

		if ( connectsTo( world, x - 1, y, z, ForgeDirection.WEST ) )
		{

			AppEngRenderer.setOverrideBlockTexture( block, getTransientTextureFor( x - 1, y, z, ForgeDirection.WEST ) );
			renderer.func_83020_a( 0, 0.5 - Thickness, 0.5 - Thickness, 0.5 - Thickness - pull, 0.5 + Thickness, 0.5 + Thickness );
			renderer.func_78570_q( block, x, y, z );
		}

		if ( connectsTo( world, x + 1, y, z, ForgeDirection.EAST ) )
		{

			AppEngRenderer.setOverrideBlockTexture( block, getTransientTextureFor( x + 1, y, z, ForgeDirection.EAST ) );
			renderer.func_83020_a( 0.5 + Thickness + pull, 0.5 - Thickness, 0.5 - Thickness, 1, 0.5 + Thickness, 0.5 + Thickness );
			renderer.func_78570_q( block, x, y, z );
		}

		if ( connectsTo( world, x, y, z - 1, ForgeDirection.NORTH ) )
		{

			AppEngRenderer.setOverrideBlockTexture( block, getTransientTextureFor( x, y, z - 1, ForgeDirection.NORTH ) );
			renderer.func_83020_a( 0.5 - Thickness, 0.5 - Thickness, 0, 0.5 + Thickness, 0.5 + Thickness, 0.5 - Thickness - pull );
			renderer.func_78570_q( block, x, y, z );
		}

		if ( connectsTo( world, x, y, z + 1, ForgeDirection.SOUTH ) )
		{

			AppEngRenderer.setOverrideBlockTexture( block, getTransientTextureFor( x, y, z + 1, ForgeDirection.SOUTH ) );
			renderer.func_83020_a( 0.5 - Thickness, 0.5 - Thickness, 0.5 + Thickness + pull, 0.5 + Thickness, 0.5 + Thickness, 1 );
			renderer.func_78570_q( block, x, y, z );
		}

		if ( connectsTo( world, x, y - 1, z, ForgeDirection.DOWN ) )
		{

			AppEngRenderer.setOverrideBlockTexture( block, getTransientTextureFor( x, y - 1, z, ForgeDirection.DOWN ) );
			renderer.func_83020_a( 0.5 - Thickness, 0, 0.5 - Thickness, 0.5 + Thickness, 0.5 - Thickness - pull, 0.5 + Thickness );
			renderer.func_78570_q( block, x, y, z );
		}

		if ( connectsTo( world, x, y + 1, z, ForgeDirection.UP ) )
		{

			AppEngRenderer.setOverrideBlockTexture( block, getTransientTextureFor( x, y + 1, z, ForgeDirection.UP ) );
			renderer.func_83020_a( 0.5 - Thickness, 0.5 + Thickness + pull, 0.5 - Thickness, 0.5 + Thickness, 1, 0.5 + Thickness );
			renderer.func_78570_q( block, x, y, z );
		}

		// Clears the override so that later block renders do not inherit the last arm texture.
		AppEngRenderer.setOverrideBlockTexture( block, null );
	}

	/**
	 * With center true, the core and every linked arm are drawn. With center false, only arms
	 * toward neighbours whose side bit is covered are drawn. All pieces use the single texture
	 * given.
	 */
	@SideOnly(Side.CLIENT)
	public void renderCableAt(double Thickness, IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer, Icon texture, boolean center, double pull)
	{
		AppEngBlockRenderer AppEngRenderer = AppEngBlockRenderer.instance;

		AppEngRenderer.setOverrideBlockTexture( block, texture );

		// Called with the tile's own coordinates, every offset test in isCovered fails. The
		// enlarged core, 0.05 larger per side, therefore appears only when the TileColorlessCable
		// branch reports this tile as covered.
		if ( center && !isCovered( world, x, y, z ) )
		{
			renderer.func_83020_a( 0.5 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.5 + Thickness, 0.5 + Thickness, 0.5 + Thickness );
			renderer.func_78570_q( block, x, y, z );
		}
		else if ( center && isCovered( world, x, y, z ) ) // check if covered and render big version
		{
			double g = 0.05;
			renderer.func_83020_a( 0.5 - Thickness - g, 0.5 - Thickness - g, 0.5 - Thickness - g, 0.5 + Thickness + g, 0.5 + Thickness + g, 0.5 + Thickness + g );
			renderer.func_78570_q( block, x, y, z );
		}

		if ( connectsTo( world, x - 1, y, z, ForgeDirection.WEST ) )
		{
			if ( isCovered( world, x - 1, y, z ) || center )
			{
				renderer.func_83020_a( 0, 0.5 - Thickness, 0.5 - Thickness, 0.5 - Thickness - pull, 0.5 + Thickness, 0.5 + Thickness );
				renderer.func_78570_q( block, x, y, z );
			}
		}

		if ( connectsTo( world, x + 1, y, z, ForgeDirection.EAST ) )
		{
			if ( isCovered( world, x + 1, y, z ) || center )
			{
				renderer.func_83020_a( 0.5 + Thickness + pull, 0.5 - Thickness, 0.5 - Thickness, 1, 0.5 + Thickness, 0.5 + Thickness );
				renderer.func_78570_q( block, x, y, z );
			}
		}

		if ( connectsTo( world, x, y, z - 1, ForgeDirection.NORTH ) )
		{
			if ( isCovered( world, x, y, z - 1 ) || center )
			{
				renderer.func_83020_a( 0.5 - Thickness, 0.5 - Thickness, 0, 0.5 + Thickness, 0.5 + Thickness, 0.5 - Thickness - pull );
				renderer.func_78570_q( block, x, y, z );
			}
		}

		if ( connectsTo( world, x, y, z + 1, ForgeDirection.SOUTH ) )
		{
			if ( isCovered( world, x, y, z + 1 ) || center )
			{
				renderer.func_83020_a( 0.5 - Thickness, 0.5 - Thickness, 0.5 + Thickness + pull, 0.5 + Thickness, 0.5 + Thickness, 1 );
				renderer.func_78570_q( block, x, y, z );
			}
		}

		if ( connectsTo( world, x, y - 1, z, ForgeDirection.DOWN ) )
		{
			if ( isCovered( world, x, y - 1, z ) || center )
			{
				renderer.func_83020_a( 0.5 - Thickness, 0, 0.5 - Thickness, 0.5 + Thickness, 0.5 - Thickness - pull, 0.5 + Thickness );
				renderer.func_78570_q( block, x, y, z );
			}
		}

		if ( connectsTo( world, x, y + 1, z, ForgeDirection.UP ) )
		{
			if ( isCovered( world, x, y + 1, z ) || center )
			{
				renderer.func_83020_a( 0.5 - Thickness, 0.5 + Thickness + pull, 0.5 - Thickness, 0.5 + Thickness, 1, 0.5 + Thickness );
				renderer.func_78570_q( block, x, y, z );
			}
		}

		// Resets the override texture so the shared renderer does not keep it.
		AppEngRenderer.setOverrideBlockTexture( block, null );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Only facades are drawn here, through the proxy with 0.4f. The false result is passed
		// back unchanged.
		FP.facadeRender( renderer, block, this, x, y, z, 0.4f );
		return false;
	}

	@Override
	public void updateClientTile()
	{
		// Asks for a full recompute, but on the client onMEConnectionsChanged returns at once, so
		// client masks change only through packets.
		onMEConnectionsChanged( All, All );
	}

	@Override
	public void addCollidingBlockToList(World w, int x, int y, int z, AxisAlignedBB bb, List out, Entity e)
	{
		// Builds one box from the core, stretches it, then briefly sets the block's bounds to that
		// box to collect collisions.
		AppEngMultiBlock blk = (AppEngMultiBlock) (func_70311_o());

		// The core spans 0.32..0.68 on each axis.
		float thickness = 0.18f;

		float xminPos = 0.5f - thickness;
		float xmaxPos = 0.5f + thickness;

		float yminPos = 0.5f - thickness;
		float ymaxPos = 0.5f + thickness;

		float zminPos = 0.5f - thickness;
		float zmaxPos = 0.5f + thickness;

		// A facade on a side takes precedence over a link on that side. It moves that face to the
		// block edge and widens the other two axes to 0..1, so the box fills the facade plane.
		if ( FP.hasFacade( this, ForgeDirection.WEST ) )
		{
			xminPos = 0;
			yminPos = 0;
			ymaxPos = 1;
			zmaxPos = 1;
			zminPos = 0;
		}
		else if ( connectsTo( w, x - 1, y, z, ForgeDirection.WEST ) )
			xminPos = 0;

		if ( FP.hasFacade( this, ForgeDirection.EAST ) )
		{
			xmaxPos = 1;
			yminPos = 0;
			ymaxPos = 1;
			zmaxPos = 1;
			zminPos = 0;
		}
		else if ( connectsTo( w, x + 1, y, z, ForgeDirection.EAST ) )
			xmaxPos = 1;

		if ( FP.hasFacade( this, ForgeDirection.DOWN ) )
		{
			yminPos = 0;
			xmaxPos = 1;
			xminPos = 0;
			zmaxPos = 1;
			zminPos = 0;
		}
		else if ( connectsTo( w, x, y - 1, z, ForgeDirection.DOWN ) )
			yminPos = 0;

		if ( FP.hasFacade( this, ForgeDirection.UP ) )
		{
			ymaxPos = 1;
			xmaxPos = 1;
			xminPos = 0;
			zmaxPos = 1;
			zminPos = 0;
		}
		else if ( connectsTo( w, x, y + 1, z, ForgeDirection.UP ) )
			ymaxPos = 1;

		if ( FP.hasFacade( this, ForgeDirection.NORTH ) )
		{
			zminPos = 0;
			xmaxPos = 1;
			xminPos = 0;
			ymaxPos = 1;
			yminPos = 0;
		}
		else if ( connectsTo( w, x, y, z - 1, ForgeDirection.NORTH ) )
			zminPos = 0;

		if ( FP.hasFacade( this, ForgeDirection.SOUTH ) )
		{
			zmaxPos = 1;
			xmaxPos = 1;
			xminPos = 0;
			ymaxPos = 1;
			yminPos = 0;
		}
		else if ( connectsTo( w, x, y, z + 1, ForgeDirection.SOUTH ) )
			zmaxPos = 1;

		// extendBusCollision lets subclasses enlarge the box before it is applied.
		AxisAlignedBB b = extendBusCollision( AxisAlignedBB.func_72332_a().func_72299_a( xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos ) );
		blk.func_71905_a( (float) b.field_72340_a, (float) b.field_72338_b, (float) b.field_72339_c, (float) b.field_72336_d, (float) b.field_72337_e, (float) b.field_72334_f );

		blk.configureCollidingBlockToList( w, x, y, z, bb, out, e );
		// Bounds must go back to the full cube after collecting, or the block keeps the shrunken
		// shape for any later bounds query.
		blk.func_71905_a( 0, 0, 0, 1, 1, 1 );
	}

	/**
	 * Changes b in place and returns it. The orientation face goes to the block edge, and the
	 * other two axes widen to at least diff..1-diff. For example, NORTH with diff 0.1 gives minZ
	 * 0, with x and y covering at least 0.1..0.9.
	 */
	public AxisAlignedBB IOBusCollision(float diff, ForgeDirection orientation, AxisAlignedBB b)
	{
		if ( orientation == ForgeDirection.NORTH )
		{
			b.field_72339_c = 0;
			b.field_72340_a = Math.min( b.field_72340_a, diff );
			b.field_72336_d = Math.max( b.field_72336_d, 1.0f - diff );

			b.field_72338_b = Math.min( b.field_72338_b, diff );
			b.field_72337_e = Math.max( b.field_72337_e, 1.0f - diff );
		}

		if ( orientation == ForgeDirection.SOUTH )
		{
			b.field_72334_f = 1;
			b.field_72340_a = Math.min( b.field_72340_a, diff );
			b.field_72336_d = Math.max( b.field_72336_d, 1.0f - diff );

			b.field_72338_b = Math.min( b.field_72338_b, diff );
			b.field_72337_e = Math.max( b.field_72337_e, 1.0f - diff );
		}

		if ( orientation == ForgeDirection.WEST )
		{
			b.field_72340_a = 0;
			b.field_72339_c = Math.min( b.field_72339_c, diff );
			b.field_72334_f = Math.max( b.field_72334_f, 1.0f - diff );

			b.field_72338_b = Math.min( b.field_72338_b, diff );
			b.field_72337_e = Math.max( b.field_72337_e, 1.0f - diff );
		}

		if ( orientation == ForgeDirection.EAST )
		{
			b.field_72336_d = 1;
			b.field_72339_c = Math.min( b.field_72339_c, diff );
			b.field_72334_f = Math.max( b.field_72334_f, 1.0f - diff );

			b.field_72338_b = Math.min( b.field_72338_b, diff );
			b.field_72337_e = Math.max( b.field_72337_e, 1.0f - diff );
		}

		if ( orientation == ForgeDirection.DOWN )
		{
			b.field_72338_b = 0;
			b.field_72339_c = Math.min( b.field_72339_c, diff );
			b.field_72334_f = Math.max( b.field_72334_f, 1.0f - diff );

			b.field_72340_a = Math.min( b.field_72340_a, diff );
			b.field_72336_d = Math.max( b.field_72336_d, 1.0f - diff );
		}

		if ( orientation == ForgeDirection.UP )
		{
			b.field_72337_e = 1;
			b.field_72339_c = Math.min( b.field_72339_c, diff );
			b.field_72334_f = Math.max( b.field_72334_f, 1.0f - diff );

			b.field_72340_a = Math.min( b.field_72340_a, diff );
			b.field_72336_d = Math.max( b.field_72336_d, 1.0f - diff );
		}

		return b;
	}

	/**
	 * Returns the box unchanged.
	 */
	public AxisAlignedBB extendBusCollision(AxisAlignedBB b)
	{
		return b;
	}

	/**
	 * Always returns four boxes. The first covers the x axis with WEST/EAST, the second the y axis
	 * with DOWN/UP, and the third the z axis with NORTH/SOUTH. The fourth is the core after
	 * extendBusCollision. Each axis box starts again from the core, so a facade on one axis widens
	 * only that axis's box.
	 */
	@Override
	public AxisAlignedBB[] getSelectedBoundingBoxsFromPool(World w, int x, int y, int z)
	{
		float thickness = 0.18f;

		float xminPos = 0.5f - thickness;
		float xmaxPos = 0.5f + thickness;

		float yminPos = 0.5f - thickness;
		float ymaxPos = 0.5f + thickness;

		float zminPos = 0.5f - thickness;
		float zmaxPos = 0.5f + thickness;

		ArrayList<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();

		if ( FP.hasFacade( this, ForgeDirection.WEST ) )
		{
			xminPos = 0;
			yminPos = 0;
			ymaxPos = 1;
			zmaxPos = 1;
			zminPos = 0;
		}
		else if ( connectsTo( w, x - 1, y, z, ForgeDirection.WEST ) )
			xminPos = 0;

		if ( FP.hasFacade( this, ForgeDirection.EAST ) )
		{
			xmaxPos = 1;
			yminPos = 0;
			ymaxPos = 1;
			zmaxPos = 1;
			zminPos = 0;
		}
		else if ( connectsTo( w, x + 1, y, z, ForgeDirection.EAST ) )
			xmaxPos = 1;

		boxes.add( AxisAlignedBB.func_72332_a().func_72299_a( xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos ) );

		// Resets to the core so the y-axis box is not widened by x-axis facades.
		xminPos = 0.5f - thickness;
		xmaxPos = 0.5f + thickness;

		yminPos = 0.5f - thickness;
		ymaxPos = 0.5f + thickness;

		zminPos = 0.5f - thickness;
		zmaxPos = 0.5f + thickness;

		if ( FP.hasFacade( this, ForgeDirection.DOWN ) )
		{
			yminPos = 0;
			xmaxPos = 1;
			xminPos = 0;
			zmaxPos = 1;
			zminPos = 0;
		}
		else if ( connectsTo( w, x, y - 1, z, ForgeDirection.DOWN ) )
			yminPos = 0;

		if ( FP.hasFacade( this, ForgeDirection.UP ) )
		{
			ymaxPos = 1;
			xmaxPos = 1;
			xminPos = 0;
			zmaxPos = 1;
			zminPos = 0;
		}
		else if ( connectsTo( w, x, y + 1, z, ForgeDirection.UP ) )
			ymaxPos = 1;

		boxes.add( AxisAlignedBB.func_72332_a().func_72299_a( xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos ) );

		xminPos = 0.5f - thickness;
		xmaxPos = 0.5f + thickness;

		yminPos = 0.5f - thickness;
		ymaxPos = 0.5f + thickness;

		zminPos = 0.5f - thickness;
		zmaxPos = 0.5f + thickness;

		if ( FP.hasFacade( this, ForgeDirection.NORTH ) )
		{
			zminPos = 0;
			xmaxPos = 1;
			xminPos = 0;
			ymaxPos = 1;
			yminPos = 0;
		}
		else if ( connectsTo( w, x, y, z - 1, ForgeDirection.NORTH ) )
			zminPos = 0;

		if ( FP.hasFacade( this, ForgeDirection.SOUTH ) )
		{
			zmaxPos = 1;
			xmaxPos = 1;
			xminPos = 0;
			ymaxPos = 1;
			yminPos = 0;
		}
		else if ( connectsTo( w, x, y, z + 1, ForgeDirection.SOUTH ) )
			zmaxPos = 1;

		boxes.add( AxisAlignedBB.func_72332_a().func_72299_a( xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos ) );

		xminPos = 0.5f - thickness;
		xmaxPos = 0.5f + thickness;

		yminPos = 0.5f - thickness;
		ymaxPos = 0.5f + thickness;

		zminPos = 0.5f - thickness;
		zmaxPos = 0.5f + thickness;

		AxisAlignedBB bus = extendBusCollision( AxisAlignedBB.func_72332_a().func_72299_a( xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos ) );
		boxes.add( bus );

		return boxes.toArray( new AxisAlignedBB[boxes.size()] );
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List<ItemStack> drops)
	{
		// Adds whatever the proxy reports for this tile's facades. The false return is passed on
		// unchanged.
		for (ItemStack is : FP.getDrops( this ))
			drops.add( is );

		return false;
	}

	/**
	 * Reads fields in the exact order configureTilePacket writes them: facade data, count,
	 * connection mask, covered mask, gIdx.
	 */
	public boolean handleTilePacket(DataInputStream stream) throws IOException
	{
		byte oldconnections = connections;
		byte oldconnectionMask = connectionMask;
		byte oldcoveredMask = coveredMask;

		boolean newFacades = FP.readFromStream( stream );
		connections = stream.readByte();
		connectionMask = stream.readByte();
		coveredMask = stream.readByte();
		gIdx = stream.readInt();

		// A change to gIdx alone does not count as a change here.
		return connectionMask != oldconnectionMask || coveredMask != oldcoveredMask || connections != oldconnections || newFacades;
	}

	/**
	 * The write order must stay in step with handleTilePacket, or the client reads the fields
	 * shifted.
	 */
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		FP.writeToStream( data );
		data.writeByte( connections );
		data.writeByte( connectionMask );
		data.writeByte( coveredMask );
		data.writeInt( gIdx );
	}

	/**
	 * Returns -1 when Blinks has no entry for this tile's gIdx. Otherwise it returns the stored
	 * intensity, such as 1.0 straight after initBlink.
	 */
	public float getFlashIntensity()
	{
		if ( Blinks.containsKey( gIdx ) )
			return Blinks.get( gIdx );
		return -1;
	}

	/**
	 * Draws a thin beam version of the cable, with thickness 0.03, the core always shown, every
	 * linked arm and no pull.
	 */
	@SideOnly(Side.CLIENT)
	public void drawFlashes(RenderBlocks renderer)
	{
		renderCableAt( 0.03f, field_70331_k, field_70329_l, field_70330_m, field_70327_n, func_70311_o(), 0, renderer, AppEngTextureRegistry.Blocks.CableBeam.get(), true, 0 );
	}

}

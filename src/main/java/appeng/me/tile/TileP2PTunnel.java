/*
 * Implements a point-to-point tunnel tile on the ME grid, linking tunnels that share a frequency
 * through the grid's P2PCache. A tunnel with output false is an input, and sendToOutput hands
 * objects to the outputs on its frequency through putInput, which subclasses override. Registered
 * item stacks map to tunnel subclasses, and attune, restoreSettings and client packets turn a
 * tunnel into another type through replaceTile, which puts a new instance in the world carrying
 * the old state over. getSettings and restoreSettings carry the frequency and type from an input
 * to another tunnel. The orientation field is the front face, and it decides the solid side, the
 * one side with no connection, the rendering and the packet sync.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IOrientableTile;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngTile;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.ISolidSides;
import appeng.me.basetiles.TileCableBase;
import appeng.me.cache.P2PCache;
import appeng.render.AppEngBlockRenderer;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fluids.FluidContainerRegistry;

public class TileP2PTunnel extends TileCableBase implements ISolidSides, IOrientableTile, IAppEngNetworkTile, IDirectionalMETile, IGridMachine, IColoredMETile {

	/**
	 * attune scans every key with Platform.isSameItemType and never looks a stack up directly, so
	 * only the item type of a key matters here; addType ignores null stacks.
	 */
	static HashMap<ItemStack, Class<? extends TileP2PTunnel>> Tunnels = new HashMap<ItemStack, Class<? extends TileP2PTunnel>>();

	public static void addType(ItemStack is, Class<? extends TileP2PTunnel> c) {
		if ( is != null )
			Tunnels.put(is, c);
	}

	@Override
	public boolean isSideSolid(ForgeDirection f)
	{
		// Only the front face is solid, and canConnect is its exact complement, so grid links form
		// on the other five sides.
		return f.equals( orientation );
	}

	/**
	 * Returns true whenever the item matches a registered type, on the client too, but only the
	 * server swaps the tile; when several keys match, the first in the HashMap's unspecified
	 * iteration order wins.
	 */
	public boolean attune(ItemStack eq)
	{
		if ( FluidContainerRegistry.isContainer( eq ) )
		{
			// Every fluid container is turned into one fixed item before matching, so a single
			// registered key covers all of them.
			eq = new ItemStack( Item.field_77788_aw );
		}

		for (ItemStack is : Tunnels.keySet()) {
			if ( Platform.isSameItemType( is, eq ) )
			{
				if ( Platform.isServer() )
					replaceTile( Tunnels.get(is).getName() );
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	};

	/**
	 * The front face; a value of -1 for color means uncolored, which isColored (color >= 0) and
	 * the clear cable texture both rely on, and freq 0 means no frequency yet, which getSettings
	 * replaces.
	 */
	public ForgeDirection orientation = ForgeDirection.UP;
	public int color = -1;
	public long freq = 0;
	public boolean output = false;

	/**
	 * Returns this when the type is already this class, or when the class can't be loaded, created
	 * or isn't a tunnel subclass; otherwise it returns the new instance, so callers such as
	 * restoreSettings must go on with the returned tile, not this one. The class needs a public
	 * no-arg constructor.
	 */
	TileP2PTunnel replaceTile(String type)
	{
		TileP2PTunnel inst = this;

		if ( type.equals( getTunnelType() ) )
			return inst;

		try {
			Class c = Class.forName( type );
			if ( TileP2PTunnel.class.isAssignableFrom( c ) )
			{
				inst = (TileP2PTunnel) c.newInstance();

				inst.color = color;
				inst.orientation = orientation;
				inst.freq = freq;
				inst.output = output;
				inst.field_70331_k = field_70331_k;
				inst.field_70329_l = field_70329_l;
				inst.field_70330_m = field_70330_m;
				inst.field_70327_n = field_70327_n;
				inst.connectionMask = connectionMask;
				inst.connections = connections;
				inst.coveredMask = coveredMask;
				inst.hasPower = hasPower;

				// Facade state moves to the new tile by a round trip through a temporary NBT tag.
				NBTTagCompound t = new NBTTagCompound();
				getFacadeProxy().writeToNBT( t );
				inst.getFacadeProxy().readFromNBT( t );

				getGrid(); // make sure the local grid is ready...

				field_70331_k.func_72837_a( field_70329_l, field_70330_m, field_70327_n, inst );
				notifyNeightbors();
				// Each neighbouring grid tile is forced to recalculate so its network picks up the
				// new instance in place of the old one.
				for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
				{
					TileEntity te = field_70331_k.func_72796_p( field_70329_l + d.offsetX, field_70330_m + d.offsetY, field_70327_n + d.offsetZ );
					if ( te instanceof IGridTileEntity )
					{
						AppEng.getInstance().GridManager.forceNetworkReclculation( te );
					}
				}

				inst.markForUpdate();
				// The load event lets the grid register the new instance at the same location.
				MinecraftForge.EVENT_BUS.post( new GridTileLoadEvent( inst, field_70331_k, inst.getLocation() ) );
			}
		} catch (ClassNotFoundException e) {
			// unknown tunnel type, keep this tile
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}

		return inst;
	}

	/**
	 * Resetting the P2P cache rebuilds the frequency pairing after freq or output changes; it does
	 * nothing without a grid.
	 */
	void recalculateTunnels()
	{
		IGridInterface gi = getGrid();
		if ( gi != null )
		{
			((P2PCache) gi.getCacheByID( P2PCache.index )).reset( gi );
		}
	}

	@Override
	public void init() {
		super.init();
		recalculateTunnels();
	}

	/**
	 * Only an active output asks the cache for the input on its frequency; inputs, inactive tiles
	 * and tiles with no grid get null.
	 */
	protected TileP2PTunnel getInput()
	{
		if ( !isMachineActive() ) return null;

		IGridInterface gi = getGrid();
		if ( output && gi != null )
		{
			return ((P2PCache) gi.getCacheByID( P2PCache.index )).getInput( freq );
		}
		return null;
	}

	/**
	 * Never returns null: inputs get the cache's outputs for their frequency, and outputs,
	 * inactive tiles and tiles with no grid get an empty list.
	 */
	protected Collection<TileP2PTunnel> getOutputs()
	{
		IGridInterface gi = getGrid();

		if ( !output && gi != null )
		{
			if ( !isMachineActive() ) return new ArrayList<TileP2PTunnel>();
			return ((P2PCache) gi.getCacheByID( P2PCache.index )).getOutputs( freq );
		}
		return new ArrayList<TileP2PTunnel>();
	}

	/**
	 * Does nothing here; subclasses receive objects forwarded by sendToOutput through this.
	 */
	protected void putInput(Object o)
	{
		;
	}

	public void onChange() {

	}

	protected void sendToOutput(Object o)
	{
		if ( !output && isMachineActive() )
		{
			for (TileP2PTunnel t : getOutputs())
			{
				// isInstance keeps only outputs of this tunnel's class or a subclass, so a tunnel
				// of another type on the same frequency is skipped.
				if ( this.getClass().isInstance( t ) )
				{
					t.putInput( o );
				}
			}
		}
	}

	/**
	 * The front is the clicked side, turned around when the player's func_70093_af check is true;
	 * the tunnel then takes the colour of a coloured ME tile one block behind the front, e.g.
	 * front UP checks the block at y - 1.
	 */
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );
		orientation = ForgeDirection.getOrientation( side );
		if ( player.func_70093_af() )
			orientation = orientation.getOpposite();

		WorldCoord pos = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		pos.add( orientation, -1 );
		TileEntity te = field_70331_k.func_72796_p( pos.x, pos.y, pos.z );
		if ( te instanceof IColoredMETile && ((IColoredMETile) te).isColored( ForgeDirection.UNKNOWN ) )
			color = ((IColoredMETile) te).getColor();
	}

	public boolean requiresRedstoneUpdates()
	{
		return false;
	}

	public boolean requiresTickingUpdates()
	{
		return false;
	}

	/**
	 * The full class name is the type key, stored in NBT and packets and given to Class.forName in
	 * replaceTile.
	 */
	public String getTunnelType()
	{
		return this.getClass().getName();
	}

	@SideOnly(Side.CLIENT)
	public Icon getTypeTexture()
	{
		return AppEngTextureRegistry.Blocks.BlockQuartz.get();
	}

	/**
	 * Side masks map a rotation to an index as 5→0, 4→1, 2→2, 0→3, 1→4, 3→5; this one is true
	 * everywhere except the back side's index.
	 */
	public boolean[] BackSide()
	{
		int rotation = this.getAERotationFromDirection( orientation.getOpposite() ); // the back side of this tile.

		return new boolean[] { rotation != 5, rotation != 4, rotation != 2, rotation != 0, rotation != 1, rotation != 3, };
	}

	public boolean[] FrontSide()
	{
		int rotation = this.getAERotationFromDirection( orientation ); // the front side of this tile.

		// True everywhere except the front side's index; NotFrontSide below is its exact inverse.
		return new boolean[] { rotation != 5, rotation != 4, rotation != 2, rotation != 0, rotation != 1, rotation != 3, };
	}

	public boolean[] NotFrontSide()
	{
		int rotation = this.getAERotationFromDirection( orientation ); // the front side of this tile.

		return new boolean[] { rotation == 5, rotation == 4, rotation == 2, rotation == 0, rotation == 1, rotation == 3, };
	}

	public AxisAlignedBB extendBusCollision(AxisAlignedBB b)
	{
		return IOBusCollision( 0.128f, orientation, b );
	}

	public boolean[] SidesOnly()
	{
		int rotation = this.getAERotationFromDirection( orientation ); // the front side of this tile.
		int orotation = this.getAERotationFromDirection( orientation.getOpposite() );

		// True only at the front and back indices, so the four side indices are false.
		return new boolean[] { rotation == 5 || orotation == 5, rotation == 4 || orotation == 4, rotation == 2 || orotation == 2, rotation == 0 || orotation == 0, rotation == 1 || orotation == 1, rotation == 3 || orotation == 3, };
	}

	/**
	 * Builds a box centred half a block out from the centre toward the front, pulled back by
	 * offset, with half-extent 0.076 along the facing axis and Thickness across it; e.g. UP,
	 * offset 0.071, Thickness 0.251 gives y 0.853 to 1.005 and x, z 0.249 to 0.751.
	 */
	@SideOnly(Side.CLIENT)
	public void renderTipPart(Block block, RenderBlocks renderer, float offset, float Thickness, int x, int y, int z)
	{
		float offX = orientation.offsetX / 2.0f;
		float offY = orientation.offsetY / 2.0f;
		float offZ = orientation.offsetZ / 2.0f;

		float centerX = 0.5f;
		float centerY = 0.5f;
		float centerZ = 0.5f;

		centerX += orientation.offsetX * (-offset);
		centerY += orientation.offsetY * (-offset);
		centerZ += orientation.offsetZ * (-offset);

		float thickX = Math.abs( orientation.offsetX ) > 0.1 ? 0.076f : Thickness;
		float thickY = Math.abs( orientation.offsetY ) > 0.1 ? 0.076f : Thickness;
		float thickZ = Math.abs( orientation.offsetZ ) > 0.1 ? 0.076f : Thickness;

		setTipRenderBounds( renderer, orientation,
		        centerX + offX - thickX,
		        centerY + offY - thickY,
		        centerZ + offZ - thickZ,
		        centerX + offX + thickX,
		        centerY + offY + thickY,
		        centerZ + offZ + thickZ
		        );
		renderer.func_78570_q( block, x, y, z );
	}

	public int getLightOpacity()
	{
		return 1;
	};

	@SideOnly(Side.CLIENT)
	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{

		renderer.field_78661_f = true;

		// Any colour other than -1 indexes MECableColors, so it must lie in that array's range.
		Icon cableColor = color == -1 ? AppEngTextureRegistry.Blocks.MECableClear.get() : AppEngTextureRegistry.Blocks.MECableColors[color].get();
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0.0 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECable.get(), false, 0.1875 );

		AppEngMultiBlock b = (AppEngMultiBlock) block;
		renderer.field_78661_f = false;

		// The tip pieces share block and renderer state (nonOpaqueMode, dontrender,
		// overrideTexture); all three are reset before super renders so they don't leak into later
		// drawing.
		b.nonOpaqueMode = true;
		b.dontrender = FrontSide();
		AppEngBlockRenderer.instance.setOverrideBlockTexture( block, getTypeTexture() );
		renderTipPart( block, renderer, 0.071f, 0.251f, x, y, z );

		AppEngBlockRenderer.overrideTexture = AppEngTextureRegistry.Blocks.BlockP2PTunnel1.get();
		renderTipPart( block, renderer, 0.071f, 0.375f, x, y, z );

		AppEngBlockRenderer.overrideTexture = AppEngTextureRegistry.Blocks.BlockP2PTunnel2.get();
		b.dontrender = SidesOnly();
		renderTipPart( block, renderer, 0.031f, 0.375f, x, y, z );

		b.dontrender = BackSide();
		renderTipPart( block, renderer, 0.031f, 0.375f, x, y, z );

		b.dontrender = NotFrontSide();
		renderTipPart( block, renderer, 0.142f, 0.3125f, x, y, z );
		AppEngBlockRenderer.overrideTexture = AppEngTextureRegistry.Blocks.MECableCorner.get();
		renderTipPart( block, renderer, 0.304f, 0.15625f, x, y, z );

		b.nonOpaqueMode = false;
		AppEngBlockRenderer.overrideTexture = null;
		b.dontrender = null;

		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );

		return true;
	}

	/**
	 * Server only. Reading settings from an output or from a tunnel with no frequency makes it an
	 * input with a new frequency from the clock and resets the cache, so the copied frequency
	 * always belongs to an input; output goes into the tag only in Wrench mode.
	 */
	@Override
	public NBTTagCompound getSettings(AppEngTile.ConfigMode mode)
	{
		if ( Platform.isClient() )
			return null;

		if ( output || freq == 0 )
		{
			output = false;
			freq = System.currentTimeMillis();
			recalculateTunnels();
		}

		NBTTagCompound c = new NBTTagCompound();
		c.func_74772_a( "freq", freq );
		c.func_74778_a( "type", getTunnelType() );

		if ( getTunnelTip() != null )
			c.func_74778_a( "tooltip", getTunnelTip() );

		if ( mode == AppEngTile.ConfigMode.Wrench )
			c.func_74757_a( "output", output );
		return c;
	}

	public String getTunnelTip()
	{
		return null;
	}

	@Override
	public void restoreSettings(NBTTagCompound tag, AppEngTile.ConfigMode mode)
	{
		if ( Platform.isClient() )
			return;

		// output is set before the swap so replaceTile copies it to the new tile; the frequency
		// and, in Wrench mode, output are then set on the returned tile, which may not be this
		// one.
		output = true;

		TileP2PTunnel newTunnel = replaceTile( tag.func_74779_i( "type" ) );
		newTunnel.freq = tag.func_74763_f( "freq" );

		if ( mode == AppEngTile.ConfigMode.Wrench )
			newTunnel.output = tag.func_74767_n( "output" );

		newTunnel.recalculateTunnels();
	}

	@Override
	public float getHoleThickness(ForgeDirection direction) {
		return 0.125f;
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List<ItemStack> drops) {

		// Only the facade proxy's drops are added to the list.
		for (ItemStack is : getFacadeProxy().getDrops( this ))
			drops.add( is );

		return true;
	}

	// save the tunnel state.
	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );

		tag.func_74768_a( "color", color );
		tag.func_74772_a( "freq", freq );
		tag.func_74757_a( "output", output );
		// Orientation is stored as its ordinal and read back through
		// ForgeDirection.getOrientation.
		tag.func_74768_a( "orientation", orientation.ordinal() );
		tag.func_74778_a( "type", getTunnelType() );
	}

	// load the tunnel state.
	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );

		color = tag.func_74762_e( "color" );
		freq = tag.func_74763_f( "freq" );
		output = tag.func_74767_n( "output" );
		orientation = ForgeDirection.getOrientation( tag.func_74762_e( "orientation" ) );
	}

	@Override
	public boolean isColored(ForgeDirection d) {
		// Colour doesn't depend on direction; any value below zero reads as uncolored.
		return color >= 0;
	}

	@Override
	public void setColor(int offset) {
		color = offset;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public float getPowerDrainPerTick() {
		return 1;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection dir) {
		return null;
	}

	@Override
	public void cycleOrientation() {
		orientation = Platform.cycleOrientations( orientation, false );
		// canConnect depends on orientation, so the connectivity event and the power update follow
		// each turn.
		MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( this, field_70331_k, getLocation() ) );
		updatePowerConnectivity();
	}

	@Override
	public boolean handleTilePacket(DataInputStream stream) throws IOException
	{
		// Reads in the order configureTilePacket writes: the superclass fields, an orientation
		// byte, then the type name; a different type swaps the tile on this side through
		// replaceTile.
		boolean changed = super.handleTilePacket( stream );
		ForgeDirection oldDir = orientation;
		orientation = ForgeDirection.getOrientation( stream.readByte() );
		String Oldtype = getTunnelType();
		String Newtype = stream.readUTF();
		if ( !Oldtype.equals( Newtype ) )
		{
			replaceTile( Newtype );
		}
		return changed || orientation != oldDir;
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		super.configureTilePacket( data );
		// The order of these writes must match the reads in handleTilePacket.
		data.writeByte( orientation.ordinal() );
		data.writeUTF( getTunnelType() );
	}

	@Override
	public boolean canConnect(ForgeDirection dir) {
		return !dir.equals( orientation );
	}

	protected void usePower(float amount)
	{
		// Draws energy from the grid under the given label; nothing is drawn without a grid.
		IGridInterface gi = getGrid();
		if ( gi != null )
			gi.useMEEnergy( amount, "P2P Tunnel" );
	}

	@Override
	public ForgeDirection getPrimaryOrientation() {
		return orientation;
	}

	@Override
	public int getSpin() {
		return 0;
	}

	@Override
	public void setPrimaryOrientation(ForgeDirection s) {
		orientation = s;
	}

	@Override
	public void setSpin(int spin) {

	}

}

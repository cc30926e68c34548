/*
 * Runs an import bus that sits on an ME cable, faces one neighbouring inventory and pulls items
 * out of it into the grid's storage. On each tick the throttle decides whether to work. The
 * redstone mode then decides whether InputItems runs; OnPulse mode is handled by pulseRedStone
 * instead. InputItems finds the inventory in the facing direction, sets an item budget and calls
 * PullItem once per configured filter, or once with no filter, until the budget is spent or a pass
 * moves nothing. Orientation, color, version and settings are saved to NBT and sent to clients in
 * tile packets. Version picks the collision size, the rendering, fuzzy or exact matching, and
 * whether settings and redstone apply.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.WorldCoord;
import appeng.api.config.FuzzyMode;
import appeng.api.config.IConfigEnum;
import appeng.api.config.RedstoneModeInput;
import appeng.api.config.StackModeInput;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IOrientableTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IConfigManager;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.IConfigEnabledTile;
import appeng.me.MEInventoryNull;
import appeng.me.METhrottle;
import appeng.me.basetiles.TileCableBase;
import appeng.render.AppEngBlockRenderer;
import appeng.util.ConfigManager;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;
import appeng.util.inv.IInventoryDestination;
import appeng.util.inv.IMEInventoryDestination;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class TileInputCable extends TileCableBase implements IOrientableTile, ITileIOCable, IConfigEnabledTile,
		IConfigureableTile, IDirectionalMETile, IAppEngNetworkTile, IGridMachine, IColoredMETile {

	/**
	 * Side that faces the source inventory. InputItems reads the block one step this way,
	 * canConnect refuses cables on this side, and setOrientationBySide takes its color from the
	 * block one step the other way.
	 */
	ForgeDirection orientation;
	/**
	 * Value -1 means uncolored. isColored tests for 0 or more, and rendering indexes MECableColors
	 * with any other value. It is stored as a single byte in NBT and in packets.
	 */
	int color;

	/**
	 * Eight filter slots capped at one item each. Their contents become the filters in InputItems;
	 * when all are empty the bus pulls anything.
	 */
	public AEAppEngInternalInventory item;
	public Version ver;

	@Override
	public boolean requiresRedstoneUpdates()
	{
		return true;
	}

	@Override
	public AxisAlignedBB extendBusCollision(AxisAlignedBB b)
	{
		// Basic uses a wider 0.3 box, matching the 0.3 hole that getHoleThickness reports on the
		// facing side.
		if ( ver == Version.Basic )
			return IOBusCollision( 0.3f, orientation, b );
		else
			return IOBusCollision( 0.2f, orientation, b );
	}

	@Override
	public boolean isColored(ForgeDirection d) {
		return color >= 0;
	}

	ConfigManager config = new ConfigManager( this );
	RedstoneModeInput rsMode = RedstoneModeInput.Ignore;
	StackModeInput sMode = StackModeInput.Single;
	/**
	 * Decides in updateTileEntity whether this tick does work, and its multiplier scales the item
	 * budget in InputItems. Successful pulls and redstone updates both report work to it.
	 */
	METhrottle throttle;
	FuzzyMode fuzzyMode;

	@Override
	public Version getVersion()
	{
		return ver;
	}

	public TileInputCable()
	{
		orientation = ForgeDirection.UP;
		color = -1;
		config.RegisterSetting(rsMode = RedstoneModeInput.Ignore);
		config.RegisterSetting(sMode = StackModeInput.Single);
		config.RegisterSetting(fuzzyMode = FuzzyMode.Percent_99);
		// Default used until NBT or a packet supplies a version.
		ver = Version.Precision;

		item = new AEAppEngInternalInventory( this, 8 );
		item.setMaxStackSize( 1 );

		throttle = new METhrottle( 5, AppEngConfiguration.automationMinTickRate, AppEngConfiguration.automationMinTickRate + 110 );
	}

	// set the direction based on side.
	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );
		// The clicked side becomes the facing direction; sneaking flips it to face away from the
		// clicked block.
		orientation = ForgeDirection.getOrientation( side );
		if ( player.func_70093_af() )
			orientation = orientation.getOpposite();

		// Steps one block opposite the facing direction, to the block the bus was placed against,
		// and copies its color if that block is colored.
		WorldCoord pos = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		pos.add( orientation, -1 );

		TileEntity te = field_70331_k.func_72796_p( pos.x, pos.y, pos.z );
		if ( te instanceof IColoredMETile && ((IColoredMETile) te).isColored(ForgeDirection.UNKNOWN) )
			color = ((IColoredMETile) te).getColor();
	}

	@Override
	public void setPowerStatus(boolean _hasPower)
	{
		super.setPowerStatus( _hasPower );
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	/**
	 * Draws one box of the bus head. The centre is moved half a block out along orientation, then
	 * pulled back by offset. The axis along orientation uses DirectionalThickness and the other
	 * two axes use Thickness. For example, facing UP with offset 0.076, Thickness 0.3 and
	 * DirectionalThickness 0.076, Y runs from 0.848 to 1.0 and X and Z run from 0.2 to 0.8.
	 */
	@SideOnly(Side.CLIENT)
	public void renderTipPart(Block block, RenderBlocks renderer, float offset, float Thickness, float DirectionalThickness, int x, int y, int z) {
		AppEngBlockRenderer AppEngRenderer = AppEngBlockRenderer.instance;

		// Fuzzy buses get their own texture. The override is cleared after drawing so that later
		// faces are not drawn with it.
		AppEngRenderer.setOverrideBlockTexture(block, ver == Version.Fuzzy ? AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() : AppEngTextureRegistry.Blocks.BlockInterface.get());

		float offX = orientation.offsetX / 2.0f;
		float offY = orientation.offsetY / 2.0f;
		float offZ = orientation.offsetZ / 2.0f;

		float centerX = 0.5f;
		float centerY = 0.5f;
		float centerZ = 0.5f;

		centerX += orientation.offsetX * -offset;
		centerY += orientation.offsetY * -offset;
		centerZ += orientation.offsetZ * -offset;

		float thickX = Math.abs( orientation.offsetX ) > 0.1 ? DirectionalThickness : Thickness;
		float thickY = Math.abs( orientation.offsetY ) > 0.1 ? DirectionalThickness : Thickness;
		float thickZ = Math.abs( orientation.offsetZ ) > 0.1 ? DirectionalThickness : Thickness;

		setTipRenderBounds( renderer, orientation, centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX + offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ );
		renderer.func_78570_q( block, x, y, z );

		AppEngRenderer.setOverrideBlockTexture(block, null);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
		renderer.field_78661_f =  true;

		// Uncolored cable uses the clear texture; any other value indexes the color table.
		Icon cableColor = color == -1 ? AppEngTextureRegistry.Blocks.MECableClear.get() : AppEngTextureRegistry.Blocks.MECableColors[color].get();
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0.0 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECable.get(), false, 0.1875 );

		// Basic draws two slabs. The other versions stack four slabs that narrow from 0.3 to 0.15
		// towards the tip.
		if ( ver == Version.Basic )
		{
			renderTipPart( block, renderer, 0.076f, 0.200f, 0.076f, x, y, z );
			renderTipPart( block, renderer, 0.304f, 0.100f, 0.200f, x, y, z );
		}
		else
		{
			renderTipPart( block, renderer, 0.076f, 0.300f, 0.076f, x, y, z );
			renderTipPart( block, renderer, 0.152f, 0.250f, 0.076f, x, y, z );
			renderTipPart( block, renderer, 0.228f, 0.200f, 0.076f, x, y, z );
			renderTipPart( block, renderer, 0.304f, 0.150f, 0.076f, x, y, z );
		}
		renderer.field_78661_f =  false;

		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
		return true;
	}

	@Override
	public NBTTagCompound getSettings(AppEngTile.ConfigMode mode)
	{
		// Basic has no settings to copy, so it returns null.
		if ( getVersion() == Version.Basic )
			return null;

		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a( "rsMode", rsMode.toString() );
		tag.func_74778_a( "sMode", sMode.toString() );
		tag.func_74778_a( "fzMode", fuzzyMode.toString() );
		NBTTagCompound it = new NBTTagCompound();

		if ( item != null )
			item.writeToNBT( it );
		tag.func_74766_a( "it", it );

		return tag;
	}

	@Override
	public void restoreSettings(NBTTagCompound tag, AppEngTile.ConfigMode mode)
	{
		// A failure partway through leaves the fields read before it loaded and the later ones
		// unchanged.
		try {
			item.readFromNBT( tag.func_74775_l( "it" ) );
			rsMode = config.loadSetting( rsMode, tag, "rsMode" );
			sMode = config.loadSetting( sMode, tag, "sMode" );
			fuzzyMode = config.loadSetting( fuzzyMode, tag, "fzMode" );
		} catch(Throwable e)
		{

		}
	}

	@Override
	public void func_70307_a(NBTTagCompound nbt) // readFromNBT
	{
		super.func_70307_a( nbt );

		// Color and orientation are read back from the bytes that func_70310_b writes; -1
		// round-trips through a signed byte.
		color = nbt.func_74771_c( "co" );
		orientation = ForgeDirection.getOrientation( nbt.func_74771_c( "ori" ) );

		item.readFromNBT( nbt.func_74775_l( "it" ) );
		rsMode = config.loadSetting( rsMode, nbt, "rsMode" );
		sMode = config.loadSetting( sMode, nbt, "sMode" );
		fuzzyMode = config.loadSetting( fuzzyMode, nbt, "fzMode" );

		try {
			// An unrecognised version string falls back to Precision instead of failing the load.
			ver = Version.valueOf( nbt.func_74779_i( "ver" ) );
		} catch (IllegalArgumentException err)
		{
			ver = Version.Precision;
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound nbt) // writeToNBT
	{
		super.func_70310_b( nbt );

		nbt.func_74774_a( "co", (byte) color );
		nbt.func_74774_a( "ori", (byte) orientation.ordinal() );
		nbt.func_74778_a( "rsMode", rsMode.toString() );
		nbt.func_74778_a( "sMode", sMode.toString() );
		nbt.func_74778_a( "fzMode", fuzzyMode.toString() );
		nbt.func_74778_a( "ver", ver.toString() );

		NBTTagCompound it = new NBTTagCompound();
		if ( item != null )
			item.writeToNBT( it );
		nbt.func_74766_a( "it", it );
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public void setColor(int offset)
	{
		color = offset;
	}

	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public boolean handleTilePacket(DataInputStream stream) throws IOException {
		ForgeDirection oldOrientation = orientation;
		int oldColor = color;
		boolean changed = super.handleTilePacket( stream );

		orientation = ForgeDirection.getOrientation( stream.readByte() );
		color = stream.readByte();
		ver = Version.values()[stream.readByte()];

		return oldColor != color || oldOrientation != orientation || changed;
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException {
		super.configureTilePacket( data );

		data.writeByte( (byte) orientation.ordinal() );
		data.writeByte( (byte) color );
		data.writeByte( (byte) ver.ordinal() );
	}

	@Override
	public boolean canConnectRedstone(int side)
	{
		// Only Basic refuses redstone connections.
		return ver == Version.Basic ? false : true;
	}

	/**
	 * Returns how many items actually reached grid storage. It first simulates removal from the
	 * source, using fuzzy matching for Fuzzy, then asks storage how much of that would not fit. It
	 * charges energy for the rest, at three per item in Stack mode, then removes and inserts for
	 * real. Example: budget 64, simulate finds 40, storage would reject 10, so Amount is 30 and
	 * Stack mode charges 90. If 5 of the 30 then fail to insert, they go back to the source and 25
	 * is returned.
	 */
	public int PullItem(int remainingItems, InventoryAdaptor ia, IAEItemStack filter)
	{
		if ( ia != null )
		{
			ItemStack canGet = null;

			if ( ver == Version.Fuzzy )
				canGet = ia.simulateSimilarRemove( remainingItems, Platform.getSharedItemStack( filter ), fuzzyMode, this.getDest() );
			else
				canGet = ia.simulateRemove( remainingItems, Platform.getSharedItemStack( filter ), this.getDest() );

			IGridInterface gi = getGrid();
			if (canGet != null && gi != null)
			{
				IMEInventory mei = gi.getCellArray();
				// Returns before anything is taken from the source.
				if ( mei == null )
					return 0; // the grid has no storage

				ItemStack is = Platform.calculateItemAddition( mei, canGet );

				int Amount = canGet.field_77994_a;
				if ( is != null )
					Amount -= is.field_77994_a;

				// Nothing is removed when nothing fits or when the energy cannot be paid.
				if ( Amount > 0 && gi.useMEEnergy( Amount * (sMode == StackModeInput.Stack ? 3 : 1), "input bus: " + ver ) )
				{
					ItemStack itemsRemoved = null;

					if ( ver == Version.Fuzzy )
						itemsRemoved = ia.removeSimilarItems( Amount, Platform.getSharedItemStack( filter ), fuzzyMode, this.getDest() );
					else
						itemsRemoved = ia.removeItems( Amount, Platform.getSharedItemStack( filter ), this.getDest() );

					if ( itemsRemoved != null )
					{
						throttle.hasAccomplishedWork();
						mei = gi.getCellArray();

						ItemStack failedToInsert = Platform.addItems( mei, itemsRemoved );

						if ( failedToInsert != null )
						{
							// Items that did not fit are subtracted from the count and handed back
							// to the source inventory.
							itemsRemoved.field_77994_a -= failedToInsert.field_77994_a;
							ia.addItems( failedToInsert );
						}

						return itemsRemoved.field_77994_a;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Wraps the grid's cell array, or an empty null inventory when there is no grid, as the
	 * destination passed to the adaptor's simulate and remove calls.
	 */
	private IInventoryDestination getDest()
	{
		IGridInterface gi = getGrid();
		if ( gi != null )
			return new IMEInventoryDestination( gi.getCellArray() );
		return new IMEInventoryDestination( new MEInventoryNull() );
	}

	public void InputItems()
	{
		// Returns at once when the machine is inactive.
		if ( !isMachineActive() )
			return;

		WorldCoord wc = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		wc.add( orientation, 1 );

		// Adaptor for the neighbour's face that points back at this bus.
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor( field_70331_k.func_72796_p( wc.x, wc.y, wc.z ), orientation.getOpposite() );

		// Base budget is 64 items in Stack mode and 1 in Single mode. Outside OnPulse mode it is
		// scaled by the throttle, so a multiplier of 2 in Stack mode gives 128.
		int remainingItems = sMode == StackModeInput.Stack ? 64 : 1;
		if ( rsMode != RedstoneModeInput.OnPulse )
			remainingItems *= throttle.getMultipler();

		int diff = 0;

		// Repeats while budget remains and the last pass moved something. Filters are tried in
		// order, each with whatever budget is left, so an early filter can use all of it.
		do {
			diff = 0;

			ItemList options = (ItemList) item.getIMEI().getAvailableItems( new ItemList() );
			if ( options.size() == 0 )
			{
				int moved = PullItem( remainingItems, ia, null );
				remainingItems -= moved;
				diff += moved;
			}
			else
			{
				for (IAEItemStack filter : options )
				{
					if ( remainingItems > 0 )
					{
						int moved = PullItem( remainingItems, ia, filter );
						remainingItems -= moved;
						diff += moved;
					}
				}
			}
		} while ( remainingItems > 0 && diff > 0 );
	}

	@Override
	public void onUpdateRedstone()
	{
		super.onUpdateRedstone();
		// A redstone change is reported to the throttle as work, just as a successful pull is.
		throttle.hasAccomplishedWork();
	}

	@Override
	public void updateTileEntity()
	{
		// OnPulse mode does nothing here; pulseRedStone handles it.
		if ( throttle.process() )
		{
			if ( rsMode == RedstoneModeInput.Ignore )
				InputItems();
			else if ( rsMode == RedstoneModeInput.WhenOff && !getRedstoneState() )
				InputItems();
			else if ( rsMode == RedstoneModeInput.WhenOn && getRedstoneState() )
				InputItems();
		}
	}

	@Override
	public void pulseRedStone()
	{
		if ( rsMode == RedstoneModeInput.OnPulse )
			InputItems();
	}

	@Override
	public void cycleOrientation()
	{
		orientation = Platform.cycleOrientations( orientation, false );
		// Connectivity depends on orientation through canConnect, so the grid is told to recheck.
		MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent(this,getWorld(),getLocation()) );
	}

	@Override
	public float getHoleThickness(ForgeDirection direction) {
		if ( orientation == direction )
			return getVersion() == Version.Basic ? 0.3f : 0.2f;
		return super.getHoleThickness( direction );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		// Stack mode doubles the idle drain, as it triples the per-item energy in PullItem.
		return sMode == StackModeInput.Stack ? 2.0f : 1.0f;
	}

	@Override
	public boolean canConnect(ForgeDirection dir)
	{
		// Cables may join on every side except the facing one.
		return dir.ordinal() != orientation.ordinal();
	}

	@Override
	public List<String> getConfigurations() {
		return config.getConfigurations();
	}

	@Override
	public String nextConfiguration(String name) {
		return config.nextConfiguration(name);
	}

	@Override
	public String prevConfiguration(String name) {
		return config.prevConfiguration(name);
	}

	@Override
	public String setConfiguration(String name, String value) {
		return config.setConfiguration( name, value );
	}

	@Override
	public String getConfiguration(String name) {
		return config.getConfiguration(name);
	}

	@Override
	public List<String> getConfiguationOptions(String name) {
		return config.getConfiguationOptions(name);
	}

	@Override
	public IInventory getConfiguration() {
		return item;
	}

	@Override
	public String getName() {
		// Localisation key per version; any other value gives "Undefined".
		switch (ver) {
		case Basic:
			return "AppEng.Blocks.ImportBus.name";
		case Precision:
			return "AppEng.Blocks.ImportBusPrecision.name";
		case Fuzzy:
			return "AppEng.Blocks.ImportBusFuzzy.name";
		default:
			return "Undefined";
		}
	}

	@Override
	public void updateSetting(IConfigEnum newValue) {
		// Assigns the new value to whichever of the three setting fields has its type; other types
		// are ignored.
		if ( newValue instanceof FuzzyMode )
			fuzzyMode = (FuzzyMode) newValue;
		if ( newValue instanceof RedstoneModeInput )
			rsMode = (RedstoneModeInput) newValue;
		if ( newValue instanceof StackModeInput )
			sMode = (StackModeInput) newValue;
	}

	@Override
	public IConfigManager getConfigManager() {
		return config;
	}

	@Override
	public ForgeDirection getPrimaryOrientation()
	{
		return orientation;
	}

	@Override
	public int getSpin()
	{
		// The bus has no spin: it is always 0 and setSpin ignores its argument.
		return 0;
	}

	@Override
	public void setPrimaryOrientation(ForgeDirection s)
	{
		// As with cycleOrientation, the new facing changes which side accepts cables, so a
		// connectivity event is posted.
		orientation = s;
		MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent(this,getWorld(),getLocation()) );
	}

	@Override
	public void setSpin(int spin) {

	}
}

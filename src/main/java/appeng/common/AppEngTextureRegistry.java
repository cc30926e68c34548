/*
 * Declares the mod's block and item icons as static Texture fields in two holder classes and fills
 * them in by reflection. loadTextures walks the public fields of a holder's class, builds an
 * "appeng:" name for every Texture, single or in an array, and stores the icon the register
 * returns in that Texture. Until a holder is loaded, each of its Textures returns null from get.
 */
package appeng.common;

import java.lang.reflect.Field;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.util.Icon;

/**
 * The mod's icons, registered as "appeng:<name>" (array entries "appeng:<name><index>").
 * Blocks and Items are both the holder classes and instances of them, so a holder can be passed
 * to loadTextures.
 */
public class AppEngTextureRegistry
{

	/**
	 * Pairs a fixed resource name with the icon that loadTextures later assigns; code outside this
	 * class can only read it.
	 */
	public static class Texture
	{

		private final String name;
		private Icon icon;

		/**
		 * Package-private, so Textures are only created within this package.
		 */
		Texture(String name) {
			this.name = name;
		}

		public Icon get()
		{
			return icon;
		}

	}

	/**
	 * Names get the index appended, starting from 0: array("BlockSpatialPylon", 2) gives
	 * BlockSpatialPylon0 and BlockSpatialPylon1, later loaded as appeng:BlockSpatialPylon0 and
	 * appeng:BlockSpatialPylon1.
	 */
	private static Texture[] array(String name, int size)
	{
		Texture[] out = new Texture[size];
		for (int x = 0; x < size; x++)
			out[x] = new Texture( name + x );
		return out;
	}

	/**
	 * Every public field here must be a static Texture or Texture[], since loadTextures reads each
	 * public field with a null target and casts it.
	 */
	public static class Blocks
	{

		public static final Texture BlockChestFront = new Texture( "BlockChestFront" );
		public static final Texture BlockChestSide = new Texture( "BlockChestSide" );
		public static final Texture BlockChestTopGreen = new Texture( "BlockChestTopGreen" );
		public static final Texture BlockChestTopRed = new Texture( "BlockChestTopRed" );
		public static final Texture BlockController = new Texture( "BlockController" );
		public static final Texture BlockCraftingTerminal = new Texture( "BlockCraftingTerminal" );
		public static final Texture BlockCrank = new Texture( "BlockCrank" );
		public static final Texture BlockFuzzyInterface = new Texture( "BlockFuzzyInterface" );
		public static final Texture BlockHDChestTop = new Texture( "BlockHDChestTop" );
		public static final Texture BlockHDChestTopParts = new Texture( "BlockHDChestTopParts" );
		public static final Texture BlockInterface = new Texture( "BlockInterface" );
		public static final Texture BlockInterfaceAlternate = new Texture( "BlockInterfaceAlternate" );
		public static final Texture BlockInterfaceAlternateArrow = new Texture( "BlockInterfaceAlternateArrow" );
		public static final Texture BlockP2PTunnel1 = new Texture( "BlockP2PTunnel1" );
		public static final Texture BlockP2PTunnel2 = new Texture( "BlockP2PTunnel2" );
		public static final Texture BlockPatternEncoder = new Texture( "BlockPatternEncoder" );
		public static final Texture BlockPatternEncoderSide = new Texture( "BlockPatternEncoderSide" );
		public static final Texture BlockPowerRelay = new Texture( "BlockPowerRelay" );
		public static final Texture BlockQuartz = new Texture( "BlockQuartz" );
		public static final Texture BlockQuartzChiseledEnd = new Texture( "BlockQuartzChiseledEnd" );
		public static final Texture BlockQuartzChisledSide = new Texture( "BlockQuartzChisledSide" );
		public static final Texture BlockQuartzGlass = new Texture( "BlockQuartzGlass" );
		public static final Texture BlockQuartzGlassFrame = new Texture( "BlockQuartzGlassFrame" );
		public static final Texture BlockQuartzOre = new Texture( "BlockQuartzOre" );
		public static final Texture BlockQuartzPillarEnd = new Texture( "BlockQuartzPillarEnd" );
		public static final Texture BlockQuartzPillarSide = new Texture( "BlockQuartzPillarSide" );
		public static final Texture BlockSpatialIOPortSide = new Texture( "BlockSpatialIOPortSide" );
		public static final Texture BlockSpatialIOPortTop = new Texture( "BlockSpatialIOPortTop" );
		public static final Texture[] BlockSpatialPylon = array( "BlockSpatialPylon", 2 );
		public static final Texture BlockTerminal = new Texture( "BlockTerminal" );
		public static final Texture BlockWireless = new Texture( "BlockWireless" );
		public static final Texture CableBeam = new Texture( "CableBeam" );
		public static final Texture ControllerPanel = new Texture( "ControllerPanel" );
		public static final Texture GenericBottom = new Texture( "GenericBottom" );
		public static final Texture GenericSide = new Texture( "GenericSide" );
		public static final Texture GenericTop = new Texture( "GenericTop" );
		public static final Texture LevelEmitterTorchOff = new Texture( "LevelEmitterTorchOff" );
		public static final Texture LevelEmitterTorchOn = new Texture( "LevelEmitterTorchOn" );
		public static final Texture MECable = new Texture( "MECable" );
		public static final Texture MECableClear = new Texture( "MECableClear" );
		public static final Texture MECableClearDark = new Texture( "MECableClearDark" );
		public static final Texture[] MECableColors = array( "MECableColors", 16 );
		public static final Texture MECableCorner = new Texture( "MECableCorner" );
		public static final Texture[] MECraftingMonitors = array( "MECraftingMonitors", 8 );
		public static final Texture[] MEDarkCableColors = array( "MEDarkCableColors", 16 );
		public static final Texture[] MEEnergyCell = array( "MEEnergyCell", 9 );
		public static final Texture MEWaiting = new Texture( "MEWaiting" );
		public static final Texture MEWhitePane = new Texture( "MEWhitePane" );
		public static final Texture NullIcon = new Texture( "NullIcon" );

	}

	/**
	 * Same field rule as Blocks; this holder is loaded by its own loadTextures call.
	 */
	public static class Items
	{

		public static final Texture Cell16k = new Texture( "Cell16k" );
		public static final Texture Cell1k = new Texture( "Cell1k" );
		public static final Texture Cell4k = new Texture( "Cell4k" );
		public static final Texture Cell64k = new Texture( "Cell64k" );
		public static final Texture CrystalKnife = new Texture( "CrystalKnife" );
		public static final Texture EncodedPattern = new Texture( "EncodedPattern" );
		public static final Texture MassCannon = new Texture( "MassCannon" );
		/**
		 * Thirty material icons, named Materials0 through Materials29.
		 */
		public static final Texture[] Materials = array( "Materials", 30 );
		public static final Texture MemoryCard = new Texture( "MemoryCard" );
		public static final Texture QuartzWrench = new Texture( "QuartzWrench" );
		public static final Texture Spatial128Dim = new Texture( "Spatial128Dim" );
		public static final Texture Spatial16Dim = new Texture( "Spatial16Dim" );
		public static final Texture Spatial2Dim = new Texture( "Spatial2Dim" );
		public static final Texture WirelessTerminal = new Texture( "WirelessTerminal" );

	}

	/**
	 * These instances carry the same names as their classes, so AppEngTextureRegistry.Blocks in an
	 * expression is this object; passing it to loadTextures lets getClass find the field list.
	 */
	public static final Blocks Blocks = new Blocks();
	public static final Items Items = new Items();

	/**
	 * Loads only the holder passed in; calling it again replaces each icon with the one the
	 * register returns now.
	 */
	public static void loadTextures(IconRegister ir, Object holder)
	{
		try
		{
			// getFields lists only public fields, so a Texture field that is not public would be
			// skipped and keep a null icon.
			for (Field f : holder.getClass().getFields())
			{
				Object o = f.get( null );
				// A single Texture is wrapped in a one-element array so both field kinds go
				// through the same loop; any other field type fails the cast.
				for (Texture t : o instanceof Texture[] ? (Texture[]) o : new Texture[] { (Texture) o })
					t.icon = ir.func_94245_a( "appeng:" + t.name );
			}
		}
		catch (IllegalAccessException e)
		{
			// Reflection access errors are rethrown unchecked, ending loading at that field.
			throw new RuntimeException( e );
		}
	}

}

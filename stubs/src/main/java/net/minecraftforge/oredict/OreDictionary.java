// Stand-in for Forge's OreDictionary (game host): ore names to the stacks registered under them.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.Event;

public class OreDictionary
{

	public static final int WILDCARD_VALUE = 32767;

	private static final Map<String, List<ItemStack>> ores = new LinkedHashMap<String, List<ItemStack>>();

	// the game's own entries that mods' recipes name, there before any mod loads.
	static
	{
		// Only stickWood and the sixteen dyes are added here, directly and without an
		// OreRegisterEvent, whereas Forge registers more vanilla entries through registerOre.
		getOres( "stickWood" ).add( new ItemStack( Item.field_77669_D ) );
		String[] dyes = { "Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray", "Gray", "Pink", "Lime", "Yellow", "LightBlue", "Magenta", "Orange", "White" };
		for (int meta = 0; meta < dyes.length; meta++)
			getOres( "dye" + dyes[meta] ).add( new ItemStack( Item.field_77756_aW, 1, meta ) );
	}

	public static List<ItemStack> getOres(String name)
	{
		if ( !ores.containsKey( name ) )
			ores.put( name, new ArrayList<ItemStack>() );
		return ores.get( name );
	}

	public static String[] getOreNames()
	{
		return ores.keySet().toArray( new String[ores.size()] );
	}

	public static void registerOre(String name, ItemStack ore)
	{
		ore = ore.func_77946_l();
		getOres( name ).add( ore );
		MinecraftForge.EVENT_BUS.post( new OreRegisterEvent( name, ore ) );
	}

	public static class OreRegisterEvent extends Event
	{

		public final String Name;
		public final ItemStack Ore;

		public OreRegisterEvent(String name, ItemStack ore)
		{
			Name = name;
			Ore = ore;
		}

	}

}

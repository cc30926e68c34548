// Stand-in for Forge's ChestGenHooks (game host): the loot of each kind of generated chest.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.WeightedRandomChestContent;

public class ChestGenHooks
{

	/**
	 * Only this category name is defined here; Forge also names the dungeon, stronghold, village
	 * and temple chests.
	 */
	public static final String MINESHAFT_CORRIDOR = "mineshaftCorridor";

	private static final Map<String, ChestGenHooks> chestInfo = new HashMap<String, ChestGenHooks>();

	public final List<WeightedRandomChestContent> contents = new ArrayList<WeightedRandomChestContent>();

	public static ChestGenHooks getInfo(String category)
	{
		if ( !chestInfo.containsKey( category ) )
			chestInfo.put( category, new ChestGenHooks() );
		return chestInfo.get( category );
	}

	public void addItem(WeightedRandomChestContent item)
	{
		contents.add( item );
	}

}

package appeng.me.item;

import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.AutoID;

import java.util.HashMap;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Cannon firing metal from its storage; the damage of a shot is set per item by initAmmo.
 */
public class ItemMassCannon extends Item
{

	/**
	 * Damage of one shot, keyed by "itemID:damage".
	 */
	public final HashMap<String, Float> ammo = new HashMap<String, Float>();

	public ItemMassCannon(AutoID itemID) {
		super( itemID.get() );
		itemID.setID( this, field_77779_bT - 256 );
		func_77625_d( 1 );
		func_77637_a( AppEngConfiguration.creativeTab );
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.MassCannon";
	}

	@Override
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.Items.MassCannon.get();
	}

	/**
	 * Runs after every mod registered its ores: each nugget is one unit of metal, each ingot nine.
	 */
	public void initAmmo()
	{
		// Call once all ores are registered; items registered later get no entry. An item under
		// both a nugget and an ingot name keeps the value of the name getOreNames gives last.
		for (String ore : OreDictionary.getOreNames())
		{
			// Names are matched by prefix only; every other ore name gives 0 and is skipped.
			float shot = ore.startsWith( "nugget" ) ? 1 : ore.startsWith( "ingot" ) ? 9 : 0;
			if ( shot > 0 )
				for (ItemStack is : OreDictionary.getOres( ore ))
					ammo.put( is.field_77993_c + ":" + is.func_77960_j(), shot );
		}
	}

}

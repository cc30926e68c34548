/*
 * Adds quartz trades to a villager's offers through the Forge village trade hook. Each trade is
 * added only when its material stack has been registered, and the stack sizes are randomised on
 * every call.
 */
package appeng.recipes;

import appeng.api.Materials;

import cpw.mods.fml.common.registry.VillagerRegistry.IVillageTradeHandler;

import java.util.Random;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

/**
 * Blacksmiths buy certus quartz crystals for an emerald and sell quartz dust for one.
 */
public class AETrading implements IVillageTradeHandler
{

	@Override
	public void manipulateTradesForVillager(EntityVillager villager, MerchantRecipeList recipeList, Random random)
	{
		// When the material is null, that trade is skipped.
		if ( Materials.matQuartz != null )
		{
			ItemStack quartz = Materials.matQuartz.func_77946_l();
			// nextInt(4) gives 0 to 3, so between 3 and 6 crystals are asked for.
			quartz.field_77994_a = 3 + random.nextInt( 4 );
			recipeList.add( new MerchantRecipe( quartz, new ItemStack( Item.field_77817_bH ) ) );
		}

		if ( Materials.matQuartzDust != null )
		{
			ItemStack dust = Materials.matQuartzDust.func_77946_l();
			// This gives between 4 and 7 dust, again using nextInt(4).
			dust.field_77994_a = 4 + random.nextInt( 4 );
			recipeList.add( new MerchantRecipe( new ItemStack( Item.field_77817_bH ), dust ) );
		}
	}

}

// Stand-in for Minecraft's MerchantRecipeList (game host): a villager's trades.
package net.minecraft.village;

import java.util.ArrayList;

public class MerchantRecipeList extends ArrayList
{
}

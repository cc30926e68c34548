/*
 * Implements NEI crafting and usage handler interfaces but declares no members.
 */
package appeng.proxy.helpers;

import codechicken.nei.recipe.ICraftingHandler;
import codechicken.nei.recipe.IUsageHandler;

public class NEIQuartzShapedRecipeHandler implements ICraftingHandler, IUsageHandler
{
}

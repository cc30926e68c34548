package appeng.recipes;

import appeng.common.AppEng;
import appeng.common.registries.AppEngGrinderRecipeManager;

import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Ores registered after this mod loads get their grinder recipes too.
 */
public class OreDictionaryHandler
{

	/**
	 * Each newly registered ore name and stack goes to the grinder recipe manager.
	 */
	@ForgeSubscribe
	public void onOreRegister(OreDictionary.OreRegisterEvent event)
	{
		((AppEngGrinderRecipeManager) AppEng.getApiInstance().getGrinderRecipeManage()).addOre( event.Name, event.Ore );
	}

}

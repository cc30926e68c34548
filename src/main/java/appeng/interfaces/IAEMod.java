/*
 * Four lifecycle hooks for a mod, each handed the matching Forge Mod Loader event:
 * pre-initialisation, initialisation, inter-mod messages and post-initialisation.
 */
package appeng.interfaces;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLInterModComms;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

public interface IAEMod
{

	void preInit(FMLPreInitializationEvent event);

	void load(FMLInitializationEvent event);

	void processIMC(FMLInterModComms.IMCEvent event);

	void postInit(FMLPostInitializationEvent event);

}

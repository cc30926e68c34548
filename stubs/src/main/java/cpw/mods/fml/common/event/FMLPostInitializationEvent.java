// Stand-in for FML's FMLPostInitializationEvent (game host).
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent
{
}

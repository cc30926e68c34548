// Stand-in for FML's FMLServerStartingEvent (game host).
package cpw.mods.fml.common.event;

public class FMLServerStartingEvent
{
}

// Stand-in for FML's FMLInitializationEvent (game host).
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{
}

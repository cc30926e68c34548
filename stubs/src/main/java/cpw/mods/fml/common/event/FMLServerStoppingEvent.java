// Stand-in for FML's FMLServerStoppingEvent (game host).
package cpw.mods.fml.common.event;

public class FMLServerStoppingEvent
{
}

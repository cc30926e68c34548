// Stand-in for FML's TickType (game host).
package cpw.mods.fml.common;

public enum TickType
{
	WORLD, CLIENT, RENDER
}

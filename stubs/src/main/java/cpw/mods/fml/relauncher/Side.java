// Stand-in for FML's Side (game host).
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT, SERVER
}

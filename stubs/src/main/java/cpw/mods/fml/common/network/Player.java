// Stand-in for FML's Player marker (game host): the host's players carry it.
package cpw.mods.fml.common.network;

public interface Player
{
}

// Stand-in for RotaryCraft's shaft power receiver interface (RotaryCraft API).
package Reika.RotaryCraft.API;

public interface ShaftPowerReceiver
{
}

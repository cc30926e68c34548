// Stand-in for CoFH's energy container item interface (CoFH API).
package cofh.api.energy;

public interface IEnergyContainerItem
{
}

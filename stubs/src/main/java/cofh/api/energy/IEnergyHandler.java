// Stand-in for CoFH's energy handler interface (CoFH API).
package cofh.api.energy;

public interface IEnergyHandler
{
}

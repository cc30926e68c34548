// Stand-in for IC2's energy sink interface (IC2 API).
package ic2.api.energy.tile;

public interface IEnergySink
{
}

// Stand-in for IC2's IElectricItemManager interface (IC2 API).
package ic2.api.item;

public interface IElectricItemManager
{
}

// Stand-in for IC2's ICustomElectricItem interface (IC2 API).
package ic2.api.item;

public interface ICustomElectricItem
{
}

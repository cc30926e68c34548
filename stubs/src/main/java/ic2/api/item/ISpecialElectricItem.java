// Stand-in for IC2's ISpecialElectricItem interface (IC2 API).
package ic2.api.item;

public interface ISpecialElectricItem
{
}

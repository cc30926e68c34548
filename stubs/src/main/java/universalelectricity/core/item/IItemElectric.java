// Stand-in for Universal Electricity's electric item interface (UE API).
package universalelectricity.core.item;

public interface IItemElectric
{
}

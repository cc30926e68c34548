// Stand-in for Universal Electricity's electrical block interface (UE API).
package universalelectricity.core.block;

public interface IElectrical
{
}

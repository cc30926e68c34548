// Stand-in for Universal Electricity's compatibility ratios (UE API).
package universalelectricity.compatibility;

public class Compatibility
{

	public static int TO_BC_RATIO = 1;

}

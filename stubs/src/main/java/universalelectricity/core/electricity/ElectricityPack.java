// Stand-in for Universal Electricity's ElectricityPack (UE API).
package universalelectricity.core.electricity;

public class ElectricityPack
{

	public float getWatts()
	{
		return 0;
	}

}

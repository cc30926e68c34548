// Stand-in for Universal Electricity's ElectricityPack (UE API).
package universalelectricity.core.electricity;

public class ElectricityPack
{

	private final float amperes;
	private final float voltage;

	public ElectricityPack(float amperes, float voltage)
	{
		this.amperes = amperes;
		this.voltage = voltage;
	}

	public float getWatts()
	{
		return amperes * voltage;
	}

}

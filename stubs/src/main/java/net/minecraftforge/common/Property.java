// Stand-in for Forge's configuration Property (game host).
package net.minecraftforge.common;

public class Property
{

	String value;
	String[] values;
	String comment;

	Property(String value, String[] values)
	{
		this.value = value;
		this.values = values;
	}

	public String getString()
	{
		return value;
	}

	public String[] getStringList()
	{
		return values;
	}

	public int getInt()
	{
		return getInt( -1 );
	}

	public int getInt(int _default)
	{
		try
		{
			return Integer.parseInt( value );
		}
		catch (NumberFormatException e)
		{
			return _default;
		}
	}

	public boolean getBoolean(boolean _default)
	{
		if ( "true".equalsIgnoreCase( value ) || "false".equalsIgnoreCase( value ) )
			return Boolean.parseBoolean( value );
		return _default;
	}

	public double getDouble(double _default)
	{
		try
		{
			return Double.parseDouble( value );
		}
		catch (NumberFormatException e)
		{
			return _default;
		}
	}

	public void set(String value)
	{
		this.value = value;
	}

	public void set(int value)
	{
		set( Integer.toString( value ) );
	}

	public void set(boolean value)
	{
		set( Boolean.toString( value ) );
	}

}

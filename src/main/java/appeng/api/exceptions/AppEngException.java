/*
 * A checked exception that carries only a message string.
 */
package appeng.api.exceptions;

public class AppEngException extends Exception
{

	public AppEngException(String msg)
	{
		super( msg );
	}

}

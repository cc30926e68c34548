/*
 * A single hook through which the implementer is handed a cell index.
 */
package appeng.interfaces;

public interface IMEInterfaceHandlerExtended
{

	void setCellIndex(int idx);

}

/*
 * Takes cell handlers for registration, one handler per call.
 */
package appeng.api;

public interface ICellRegistry
{

	void addCellHandler(ICellHandler h);

}

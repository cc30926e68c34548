/*
 * Marker interface with no members; implementing it adds only the type.
 */
package appeng.me.tile;

public interface IInternalInventory
{

}

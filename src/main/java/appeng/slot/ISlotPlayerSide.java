/*
 * Declares no members; implementing it only marks a type.
 */
package appeng.slot;

public interface ISlotPlayerSide
{

}

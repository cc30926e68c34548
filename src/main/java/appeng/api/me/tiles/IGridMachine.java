/*
 * A grid tile that also reports power state, activity and per-tick drain.
 */
package appeng.api.me.tiles;

public interface IGridMachine extends IGridTileEntity
{

	boolean isPowered();

	boolean isMachineActive();

	float getPowerDrainPerTick();

}

/*
 * Takes tile entity classes to add to the whitelist of movable tiles.
 */
package appeng.api.movable;

import net.minecraft.tileentity.TileEntity;

public interface IMovableRegistry
{

	void whiteListTileEntity(Class<? extends TileEntity> c);

}

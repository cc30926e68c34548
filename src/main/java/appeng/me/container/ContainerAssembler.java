/*
 * Container for the assembler screen: the player inventory and the tile go to AppEngContainer, and
 * the block coordinates are kept in public fields.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileAssembler;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;

public class ContainerAssembler extends AppEngContainer
{

	// the assembler the screen was opened on; reopening keeps it.
	public int xCoord;
	public int yCoord;
	public int zCoord;

	public ContainerAssembler(InventoryPlayer ip, int x, int y, int z, TileEntity te, TileAssembler asm)
	{
		super( ip, te );
		xCoord = x;
		yCoord = y;
		zCoord = z;
	}

}

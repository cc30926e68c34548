/*
 * Declares access to assembler tiles by int offset, and a last offset.
 */
package appeng.api.me.util;

import net.minecraft.tileentity.TileEntity;

public interface IAssemblerCluster
{

	int getLastOffset();

	TileEntity getAssembler(int offset);

}

/*
 * Abstract sub-block base that only forwards its type and enabled flag to AppEngSubBlock.
 */
package appeng.me.block;

import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

public abstract class BlockQuantumLinkChamber extends AppEngSubBlock
{

	public BlockQuantumLinkChamber(AppEngMultiBlock blocktype, boolean isEnabled) {
		super( blocktype, isEnabled );
	}

}

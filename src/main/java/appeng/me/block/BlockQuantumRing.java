/*
 * Abstract sub-block base that only forwards its type and enabled flag to AppEngSubBlock.
 */
package appeng.me.block;

import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

public abstract class BlockQuantumRing extends AppEngSubBlock
{

	public BlockQuantumRing(AppEngMultiBlock blocktype, boolean isEnabled) {
		super( blocktype, isEnabled );
	}

}

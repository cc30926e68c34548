package appeng.me.block;

import appeng.common.base.AppEngMultiBlock;

/**
 * Colorless cable in a cover; its tile reads the cover from this sub-block.
 */
public class BlockColorlessCableCovered extends BlockColorlessCable
{

	public BlockColorlessCableCovered(AppEngMultiBlock blocktype) {
		super( blocktype );
		// Tile and texture come from the parent; only the name changes.
		this.unlocalizedName = "ColorlessCableCovered";
	}

}

/*
 * Precision export bus: the basic export bus with ver set to Precision for new tiles, keeping its
 * screen and texture.
 */
package appeng.me.block;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.base.AppEngMultiBlock;

public class BlockOutputCablePrecision extends BlockOutputCableBasic
{

	public BlockOutputCablePrecision(AppEngMultiBlock blocktype, boolean isEnabled) {
		super( blocktype, isEnabled );
		this.unlocalizedName = "OutputCablePrecision";
		this.ver = ITileIOCable.Version.Precision;
	}

}

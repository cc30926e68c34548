/*
 * Precision import bus: the basic bus with ver set to Precision for new tiles, keeping its screen
 * and texture.
 */
package appeng.me.block;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.base.AppEngMultiBlock;

public class BlockInputCablePrecision extends BlockInputCableBasic
{

	public BlockInputCablePrecision(AppEngMultiBlock blocktype, boolean isEnabled) {
		super( blocktype, isEnabled );
		this.unlocalizedName = "InputCablePrecision";
		this.ver = ITileIOCable.Version.Precision;
	}

}

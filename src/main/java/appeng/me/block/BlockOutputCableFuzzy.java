/*
 * Fuzzy export bus: the tile and the screen come from the basic export bus, but new tiles get the
 * Fuzzy version and every side shows the fuzzy interface texture.
 */
package appeng.me.block;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;

import net.minecraft.util.Icon;

public class BlockOutputCableFuzzy extends BlockOutputCableBasic
{

	public BlockOutputCableFuzzy(AppEngMultiBlock blocktype, boolean isEnabled) {
		super( blocktype, isEnabled );
		this.unlocalizedName = "OutputCableFuzzy";
		this.ver = ITileIOCable.Version.Fuzzy;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get();
	}

}

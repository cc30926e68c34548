/*
 * A terminal that keeps BlockTerminal's click handling but supplies its own tile, its own texture
 * on all sides and the crafting terminal screen.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileCraftingTerminal;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockCraftingTerminal extends BlockTerminal
{

	public BlockCraftingTerminal(AppEngMultiBlock blockType, boolean isEnabled) {
		super( blockType, isEnabled );
		this.unlocalizedName = "CraftingTerminal";
		// Runs after BlockTerminal's field initializer has set GUI_TERMINAL, so it replaces that
		// default, and onBlockActivated reads the field at click time.
		this.gui = AppEngGuiHandler.GUI_CRAFTING_TERMINAL;
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TileCraftingTerminal();
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockCraftingTerminal.get();
	}

}

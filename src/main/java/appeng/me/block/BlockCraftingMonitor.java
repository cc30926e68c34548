/*
 * A solid machine block that opens the crafting monitor screen once its network is ready. On the
 * server, activation checks the tile's grid, then its power, then its active state, and sends a
 * chat message for the first check that fails. On success it opens the GUI and registers the
 * player with the grid. Bottom, top and side 2 each get their own texture.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.interfaces.IDismantleable;
import appeng.me.tile.TileCraftingMonitor;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockCraftingMonitor extends AppEngSubBlock implements IDismantleable {

	public BlockCraftingMonitor(AppEngMultiBlock blockType, boolean isEnabled) {
		super(blockType, isEnabled);
		this.unlocalizedName = "CraftingMonitor";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		TileEntity te = w.func_72796_p(x, y, z);
		// With no tile entity, or with the player's func_70093_af flag set, returning false lets
		// the click fall through to default handling.
		if (te == null || p.func_70093_af())
			return false;

		// The client reports the click as handled without checking anything; only the server runs
		// the checks and sends messages.
		if (Platform.isClient())
			return true;
		IGridMachine imp = (IGridMachine) te;

		if (imp.getGrid() != null) {
			if (imp.isPowered()) {
				if (imp.isMachineActive()) {
					Platform.openGui(p, AppEngGuiHandler.GUI_CRAFTINGMONITOR, w, x, y, z);
					IGridInterface grid = imp.getGrid();
					if (grid != null)
						grid.addCraftingPlayer(p);
				} else
					Platform.LocalizedChatMsg("ChatMsg.NetworkBooting", p);
			} else
				Platform.LocalizedChatMsg("ChatMsg.NoPowerCM", p);
		} else
			Platform.LocalizedChatMsg("ChatMsg.NoController", p);

		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileCraftingMonitor();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		if (side == 0)
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		if (side == 1)
			return AppEngTextureRegistry.Blocks.GenericTop.get();
		// Side 2 shows the monitor face, entry 7 of MECraftingMonitors; sides 3 to 5 use the
		// generic side texture.
		if (side == 2)
			return AppEngTextureRegistry.Blocks.MECraftingMonitors[7].get();

		return AppEngTextureRegistry.Blocks.GenericSide.get();
	}

}

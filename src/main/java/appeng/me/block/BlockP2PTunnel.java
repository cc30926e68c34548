/*
 * A see-through tunnel block built on the cable base. Right-clicks go to the base class first. If
 * the base does not handle them, a wrench cycles the TileP2PTunnel orientation and announces the
 * change, and any other held item is offered to the tunnel's attune method. Clicks that nothing
 * handles return false.
 */
package appeng.me.block;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileP2PTunnel;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class BlockP2PTunnel extends BlockCableBase {

	public BlockP2PTunnel(AppEngMultiBlock blocktype, boolean isEnabled) {
		super(blocktype, isEnabled);
		this.unlocalizedName = "P2PTunnel";
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public int getLightOpacity() {
		return 1;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		return AppEngTextureRegistry.Blocks.MECableClear.get();
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side) {
		// Base cable behavior takes priority, so tunnel handling only runs for clicks the base
		// leaves unhandled.
		if (super.onBlockActivated(world, x, y, z, player, side))
			return true;

		TileEntity te = world.func_72796_p(x, y, z);
		if (te == null || player.func_70093_af())
			return false;

		if (te instanceof TileP2PTunnel) {
			TileP2PTunnel tp = (TileP2PTunnel) te;

			ItemStack held = player.func_71045_bC();
			if (Platform.isWrench(player, held, x, y, z)) {
				tp.cycleOrientation();
				// After turning, the tile is marked for update and its neighbors are told. A
				// GridTileConnectivityEvent is then posted so that listeners on the event bus
				// learn the tile's connections changed.
				tp.markForUpdate();
				tp.notifyNeightbors();
				MinecraftForge.EVENT_BUS.post(new GridTileConnectivityEvent(tp, world, new WorldCoord(x, y, z)));
				// BCProxy is optional; the wrench use is reported to it only when it is present.
				if (AppEng.getInstance().BCProxy != null)
					AppEng.getInstance().BCProxy.wrenchUsed(held.func_77973_b(), player, x, y, z);
				return true;
			}

			if (tp.attune(held))
				return true;
		}

		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileP2PTunnel();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

}

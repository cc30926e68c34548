/*
 * An energy cell block that keeps its charge when taken apart. Dismantling a TileEnergyCell builds
 * a fresh cell item and writes the stored power onto it. It then removes the block and drops that
 * item in place of the normal drop. Other tiles use the base dismantle. The sub-block list offers
 * an empty cell and one holding 200000.
 */
package appeng.me.block;

import appeng.api.Blocks;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.interfaces.IDismantleable;
import appeng.me.tile.TileEnergyCell;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockEnergyCell extends AppEngSubBlock implements IDismantleable {

	public BlockEnergyCell(AppEngMultiBlock block) {
		super(block, true);
		this.unlocalizedName = "EnergyCell";
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public void onBlockDismantle(World w, int x, int y, int z, EntityPlayer p, int side) {
		TileEntity te = w.func_72796_p(x, y, z);
		int blkID = w.func_72798_a(x, y, z);

		if (te instanceof TileEnergyCell) {
			TileEnergyCell tec = (TileEnergyCell) te;

			ItemStack is = Blocks.blkEnergyCell.func_77946_l();

			// Power is stored only when it is above 0.9, and it is truncated to int, so 0.5 leaves
			// the item untagged while 1500.7 is saved as 1500.
			if (tec.getMECurrentPower() > 0.9) {
				NBTTagCompound tag = Platform.openNbtData(is);
				tag.func_74768_a("storedEnergy", (int) tec.getMECurrentPower());
			}

			// The drop is spawned only when removal succeeds, so a refused removal leaves the
			// block in place without creating a copy of the cell.
			if (Block.field_71973_m[blkID].removeBlockByPlayer(w, p, x, y, z)) {
				List<ItemStack> drops = new ArrayList<ItemStack>();
				drops.add(is);
				Platform.spawnDrops(w, x, y, z, drops);
				w.func_94571_i(x, y, z);
			}
		} else
			super.onBlockDismantle(w, x, y, z, p, side);
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		return AppEngTextureRegistry.Blocks.MEEnergyCell[0].get();
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileEnergyCell();
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public void getSubBlocks(List subItems) {
		ItemStack is = new ItemStack(this.imb, 1, this.metaData);
		subItems.add(is);

		NBTTagCompound data = new NBTTagCompound();
		// The second entry is the same item pre-filled with 200000 under the key that the
		// dismantle code writes.
		data.func_74768_a("storedEnergy", 200000);
		is = new ItemStack(this.imb, 1, this.metaData);
		is.func_77982_d(data);

		subItems.add(is);
	}

}

/*
 * A colored network cable block. Its cableOffset value is used three ways: it picks the texture
 * from the cable color array, it is handed to each new TileCable, and it is what getColor and
 * setColor read and write.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class BlockCable extends BlockCableBase implements IColoredMETile {

	/**
	 * Index into MECableColors, so it must stay within that array's bounds; setColor writes it
	 * with no range check.
	 */
	int cableOffset = 0;

	@Override
	public int getLightOpacity() {
		return 1;
	}

	public BlockCable(AppEngMultiBlock blocktype, int cableoffset) {
		super(blocktype, true);
		this.cableOffset = cableoffset;
		this.unlocalizedName = "Cable";
	}

	@Override
	public void onNeighborBlockChange(World w, int x, int y, int z, int blockID) {
		super.onNeighborBlockChange(w, x, y, z, blockID);

		w.func_72845_h(x, y, z);
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		// The int is passed by value, so a later setColor does not change what tiles already
		// created here received through this argument.
		return new TileCable(cableOffset);
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		return AppEngTextureRegistry.Blocks.MECableColors[this.cableOffset].get();
	}

	@Override
	public void setColor(int newColor) {
		this.cableOffset = newColor;
	}

	@Override
	public int getColor() {
		return this.cableOffset;
	}

	@Override
	public boolean isColored(ForgeDirection d) {
		return true;
	}

}

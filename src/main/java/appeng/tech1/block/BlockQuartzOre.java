/*
 * An opaque sub-block whose getDrops replaces the block's drop list with one quartz stack; its
 * size is drawn from the world's random generator.
 */
package appeng.tech1.block;

import appeng.api.Materials;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * Ore that breaks into quartz crystals; fortune adds up to one more crystal per level.
 */
public class BlockQuartzOre extends AppEngSubBlock
{

	public BlockQuartzOre(AppEngMultiBlock imb) {
		super( imb, true );
		this.unlocalizedName = "QuartzOre";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	@Override
	public void getDrops(World w, int x, int y, int z, int fortune, ArrayList<ItemStack> drops)
	{
		// Copying keeps the shared material stack unchanged when the size is set.
		ItemStack crystals = Materials.matQuartz.func_77946_l();
		// nextInt(fortune + 1) gives 0 to fortune, so fortune 0 always drops 1 and fortune 2 drops
		// 1 to 3.
		crystals.field_77994_a = 1 + w.field_73012_v.nextInt( fortune + 1 );
		drops.add( crystals );
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockQuartzOre.get();
	}

}

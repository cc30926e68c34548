package appeng.me.item;

import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.AutoID;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

// the mod's own wrench: a sneaking click with it dismantles a sub-block, keeping its settings.
public class ItemQuartzWrench extends Item
{

	public ItemQuartzWrench(AutoID itemID) {
		super( itemID.get() );
		itemID.setID( this, field_77779_bT - 256 );
		func_77625_d( 1 );
		func_77637_a( AppEngConfiguration.creativeTab );
	}

	/**
	 * One name key for every stack.
	 */
	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.QuartzWrench";
	}

	// a sneaking click goes to the block, which dismantles.
	@Override
	public boolean shouldPassSneakingClickToBlock(World w, int x, int y, int z)
	{
		// Holds for every world and position; the wrench adds no check of its own.
		return true;
	}

	@Override
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.Items.QuartzWrench.get();
	}

}

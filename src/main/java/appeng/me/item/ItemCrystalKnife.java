package appeng.me.item;

import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.AutoID;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

/**
 * Cutting tool used as a recipe ingredient: it stays in the grid, one use more worn, until it
 * breaks.
 */
public class ItemCrystalKnife extends Item
{

	public ItemCrystalKnife(AutoID itemID) {
		super( itemID.get() );
		itemID.setID( this, field_77779_bT - 256 );
		func_77625_d( 1 );
		func_77656_e( 50 );
		func_77637_a( AppEngConfiguration.creativeTab );
	}

	/**
	 * The same name key for every stack, whatever its damage.
	 */
	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.CrystalKnife";
	}

	@Override
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.Items.CrystalKnife.get();
	}

	@Override
	public boolean func_77634_r()
	{
		return true;
	}

	@Override
	public boolean func_77630_h(ItemStack is)
	{
		return false;
	}

	/**
	 * Each use hands back a new knife one damage higher, 0 to 1, then 1 to 2; the stack passed in
	 * is not changed here.
	 */
	@Override
	public ItemStack getContainerItemStack(ItemStack is)
	{
		// worn past its maximum damage, the crafter uses it up.
		return new ItemStack( this, 1, is.func_77960_j() + 1 );
	}

}

/*
 * Creative tab whose only override reports the controller stack's field_77993_c, or 1 while
 * Blocks.blkController is still null.
 */
package appeng.common;

import appeng.api.Blocks;

import net.minecraft.creativetab.CreativeTabs;

public class AppEngCreativeTab extends CreativeTabs
{

	public AppEngCreativeTab(String label) {
		super( label );
	}

	@Override
	public int func_78012_e()
	{
		return Blocks.blkController != null ? Blocks.blkController.field_77993_c : 1;
	}

}

/*
 * Defines the encoded assembler pattern item. Its tooltip lists the crafted output and each
 * required input, read from AssemblerPatternData. Right-clicking while func_70093_af holds swaps
 * the pattern for a blank one.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;
import appeng.me.AssemblerPatternData;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class ItemEncodedAssemblerPattern extends AppEngSubItem
{

	@SuppressWarnings("unchecked")
	@Override
	public void addInformation(ItemStack i, EntityPlayer p, List list, boolean verbose)
	{
		AssemblerPatternData cd = AssemblerPatternData.getAssemblerPattern(i);
		// The tooltip adds nothing for unencoded patterns, or when the matrix or output is
		// missing.
		if ( cd != null && cd.isEncoded() )
		{
			ItemStack[] matrix = cd.getCraftingMatrix();
			ItemStack output = cd.getOutput();
			if ( matrix == null || output == null )
				return;

			list.add(StatCollector.func_74838_a("AppEng.GuiITooltip.Crafts") + ": " + output.field_77994_a + " "
					+ Platform.getItemDisplayName(output));

			List<ItemStack> iv = cd.getRequirements();

			// The first requirement is prefixed with the localized With, and each later one with
			// and.
			for (int x = 0; x < iv.size(); x++)
				list.add((x == 0 ? StatCollector.func_74838_a("AppEng.GuiITooltip.With") : StatCollector
						.func_74838_a("AppEng.GuiITooltip.and"))
						+ " " + iv.get(x).field_77994_a + " " + Platform.getItemDisplayName(iv.get(x)));
		}
	}

	public ItemEncodedAssemblerPattern(AppEngMultiItem id)
	{
		super(id);
		unlocalizedName = "EncPattern";
		myIcon = AppEngTextureRegistry.Items.EncodedPattern;
	}

	@Override
	public ItemStack onItemRightClick(ItemStack i, World world, EntityPlayer player)
	{
		if ( player.func_70093_af() )
		{
			// The held encoded pattern is replaced by a fresh blank pattern stack, so its encoding
			// is gone.
			return Materials.matBlankPattern.func_77946_l();
		}

		return i;
	}

}

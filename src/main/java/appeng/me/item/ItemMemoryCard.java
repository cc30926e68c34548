/*
 * Defines the memory card item, which keeps a settings name under Config and a compound under Data
 * in its NBT. The tooltip shows the localized settings name and an optional tooltip key from the
 * data. Using the card on a block activates that block with the player.
 */
package appeng.me.item;

import appeng.api.me.items.IMemoryCard;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class ItemMemoryCard extends AppEngSubItem implements IMemoryCard
{

	@SuppressWarnings("unchecked")
	@Override
	public void addInformation(ItemStack i, EntityPlayer player, List lines, boolean verbose)
	{
		// A card with no stored name shows the localized blank key.
		lines.add(StatCollector.func_74838_a(getSettingsName(i)));

		NBTTagCompound data = getData(i);
		if ( data.func_74764_b("tooltip") )
		{
			lines.add(StatCollector.func_74838_a(data.func_74779_i("tooltip")));
		}
	}

	public ItemMemoryCard(AppEngMultiItem id)
	{
		super(id);
		unlocalizedName = "MemoryCard";
		myIcon = AppEngTextureRegistry.Items.MemoryCard;
	}

	@Override
	public boolean isMemoryCard(ItemStack stack)
	{
		return this.isItemType(stack);
	}

	@Override
	public boolean onItemUse(ItemStack ist, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		// activate the clicked block as an empty-handed right click would
		int blkId = world.func_72798_a(x, y, z);
		// Id 0 and unregistered ids are skipped, so only a registered block is activated.
		if ( blkId > 0 && Block.field_71973_m[blkId] != null )
			Block.field_71973_m[blkId].func_71903_a(world, x, y, z, player, side, hitX, hitY, hitZ);

		// The use is reported as handled whether or not any block was activated.
		return true;
	}

	@Override
	public void setMemoryCardContents(ItemStack is, String SettingsName, NBTTagCompound data)
	{
		NBTTagCompound c = Platform.openNbtData(is);
		// Both entries are overwritten together, so the name and data always describe the same
		// setting.
		c.func_74778_a("Config", SettingsName);
		c.func_74766_a("Data", data);
	}

	@Override
	public String getSettingsName(ItemStack is)
	{
		NBTTagCompound c = Platform.openNbtData(is);
		String name = c.func_74779_i("Config");

		// A missing or empty Config string falls back to the blank translation key.
		return (name == null || name.isEmpty()) ? "AppEng.GuiITooltip.Blank" : name;
	}

	@Override
	public NBTTagCompound getData(ItemStack is)
	{
		NBTTagCompound c = Platform.openNbtData(is);
		NBTTagCompound o = c.func_74775_l("Data");
		// With no Data tag, an empty compound is used, so callers always receive a compound.
		if ( o == null )
			o = new NBTTagCompound();

		return (NBTTagCompound) o.func_74737_b();
	}

}

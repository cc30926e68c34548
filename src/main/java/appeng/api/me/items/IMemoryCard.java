/*
 * Declares access to a memory card stack: test it, store a settings name with NBT data, and read
 * both back.
 */
package appeng.api.me.items;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public interface IMemoryCard
{

	boolean isMemoryCard(ItemStack is);

	void setMemoryCardContents(ItemStack is, String SettingsName, NBTTagCompound data);

	String getSettingsName(ItemStack is);

	NBTTagCompound getData(ItemStack is);

}

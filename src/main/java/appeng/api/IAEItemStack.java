/*
 * Declares an item stack whose size is a long, with a separate requestable count and craftable
 * flag. It can give back a plain ItemStack and its NBT tag, and write itself to a data stream,
 * which may throw IOException.
 */
package appeng.api;

import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public interface IAEItemStack
{

	IAEItemStack copy();

	// clears size, requestable count and craftable flag.
	void reset();

	boolean isMeaninful();

	long getStackSize();

	void setStackSize(long size);

	void incStackSize(long i);

	void decStackSize(long i);

	long getCountRequestable();

	void setCountRequestable(long size);

	boolean isCraftable();

	void setCraftable(boolean isCraftable);

	int getItemID();

	int getItemDamage();

	Item getItem();

	boolean hasTagCompound();

	NBTTagCompound getTagCompound();

	ItemStack getItemStack();

	void writeToPacket(DataOutputStream data) throws IOException;

}

/*
 * An item's identity (id, damage, tag) is fixed at construction, while its counts, craftable flag
 * and priority can change. equals and hashCode use only the identity, so an instance can be a map
 * key, as in ItemList, while its counts are updated. The tag goes through Platform.sharedTag, so
 * stacks with equal tags hold one object. writeToPacket and loadItemStackFromPacket use the same
 * field order, so a stack sent over the network keeps every field.
 */
package appeng.util;

import appeng.api.IAEItemStack;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * An item with a long count, the count that could be requested and whether it can be crafted.
 * Equal tags are shared between stacks.
 */
public class AEItemStack implements IAEItemStack
{

	/**
	 * These three are final because equals and hashCode rely on them; changing them would lose a
	 * stack inside any hash map holding it.
	 */
	private final int itemID;
	private final int damage;
	private final NBTTagCompound tag;

	private long stackSize;
	private long countRequestable;
	private boolean isCraftable;
	/**
	 * ItemList raises this to the highest priority active while the item was added, and the
	 * priority sort orders by it.
	 */
	public int priority;

	private AEItemStack(int itemID, int damage, NBTTagCompound tag) {
		this.itemID = itemID;
		this.damage = damage;
		// The caller's tag is never stored; only the shared copy is kept, so later edits to the
		// caller's tag do not reach this stack.
		this.tag = tag == null ? null : Platform.sharedTag( tag );
	}

	public static IAEItemStack create(ItemStack is)
	{
		if ( is == null )
			return null;

		// A new stack starts with nothing requestable and not craftable; only the size comes from
		// the plain stack.
		AEItemStack ais = new AEItemStack( is.field_77993_c, is.func_77960_j(), is.func_77978_p() );
		ais.stackSize = is.field_77994_a;
		return ais;
	}

	@Override
	public IAEItemStack copy()
	{
		// The tag is already the shared one, and this stack keeps it alive, so sharedTag returns
		// the same object.
		AEItemStack ais = new AEItemStack( itemID, damage, tag );
		ais.stackSize = stackSize;
		ais.countRequestable = countRequestable;
		ais.isCraftable = isCraftable;
		ais.priority = priority;
		return ais;
	}

	@Override
	public void reset()
	{
		// The identity stays and only the counts clear; ItemList uses this to turn a copy into an
		// empty entry.
		stackSize = 0;
		countRequestable = 0;
		isCraftable = false;
	}

	@Override
	public boolean isMeaninful()
	{
		// An entry that is only craftable, with both counts at zero, still counts as meaningful.
		return stackSize > 0 || countRequestable > 0 || isCraftable;
	}

	@Override
	public long getStackSize()
	{
		return stackSize;
	}

	@Override
	public void setStackSize(long size)
	{
		stackSize = size;
	}

	@Override
	public void incStackSize(long i)
	{
		stackSize += i;
	}

	@Override
	public void decStackSize(long i)
	{
		stackSize -= i;
	}

	@Override
	public long getCountRequestable()
	{
		return countRequestable;
	}

	@Override
	public void setCountRequestable(long size)
	{
		countRequestable = size;
	}

	@Override
	public boolean isCraftable()
	{
		return isCraftable;
	}

	@Override
	public void setCraftable(boolean craftable)
	{
		isCraftable = craftable;
	}

	@Override
	public int getItemID()
	{
		return itemID;
	}

	@Override
	public int getItemDamage()
	{
		return damage;
	}

	@Override
	public Item getItem()
	{
		return Item.field_77698_e[itemID];
	}

	@Override
	public boolean hasTagCompound()
	{
		return tag != null;
	}

	@Override
	public NBTTagCompound getTagCompound()
	{
		return tag;
	}

	// a stack of this item and size (at most Integer.MAX_VALUE) that shares this stack's tag.
	public ItemStack getSharedItemStack()
	{
		// The size is clamped to the int range: 3,000,000,000 gives 2147483647.
		ItemStack is = new ItemStack( itemID, (int) Math.min( stackSize, Integer.MAX_VALUE ), damage );
		// This stack holds the shared tag, so callers must only read it; getItemStack gives a tag
		// that can be changed.
		is.func_77982_d( tag );
		return is;
	}

	// the same, with a tag of its own.
	@Override
	public ItemStack getItemStack()
	{
		ItemStack is = getSharedItemStack();
		// The shared tag set a line earlier is replaced by a private copy.
		if ( tag != null )
			is.func_77982_d( (NBTTagCompound) tag.func_74737_b() );
		return is;
	}

	@Override
	public void writeToPacket(DataOutputStream data) throws IOException
	{
		// Field order here must match the read order in loadItemStackFromPacket.
		data.writeInt( itemID );
		data.writeInt( damage );
		data.writeLong( stackSize );
		data.writeLong( countRequestable );
		data.writeBoolean( isCraftable );
		data.writeInt( priority );
		// The flag tells the reader whether a compressed tag follows.
		data.writeBoolean( tag != null );
		if ( tag != null )
			CompressedStreamTools.func_74800_a( tag, data );
	}

	public static IAEItemStack loadItemStackFromPacket(DataInputStream data) throws IOException
	{
		int id = data.readInt();
		int dmg = data.readInt();
		long size = data.readLong();
		long req = data.readLong();
		boolean craftable = data.readBoolean();
		int prio = data.readInt();

		// The tag goes through the constructor, so a received tag is shared like any other.
		AEItemStack ais = new AEItemStack( id, dmg, data.readBoolean() ? CompressedStreamTools.func_74794_a( data ) : null );
		ais.stackSize = size;
		ais.countRequestable = req;
		ais.isCraftable = craftable;
		ais.priority = prio;
		return ais;
	}

	// same item, damage and tag; the counts do not matter.
	@Override
	public boolean equals(Object o)
	{
		if ( o instanceof AEItemStack )
		{
			AEItemStack b = (AEItemStack) o;
			// Tags are compared by content, so two stacks with equal tags match even when they
			// hold different objects.
			return itemID == b.itemID && damage == b.damage && (tag == null ? b.tag == null : tag.equals( b.tag ));
		}
		// a plain stack is the same item whatever its size.
		if ( o instanceof ItemStack )
		{
			ItemStack b = (ItemStack) o;
			return itemID == b.field_77993_c && damage == b.func_77960_j() && (tag == null ? b.func_77978_p() == null : tag.equals( b.func_77978_p() ));
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Shifting binds tighter than xor: id 1, damage 2 and no tag give 1 ^ 131072 = 131073.
		return itemID ^ damage << 16 ^ (tag == null ? 0 : tag.hashCode());
	}

}

/*
 * Holds one configurable block or item id: pass1 reads it and skips taken slots, pass2 writes the
 * result back, setID records the real owner and id, and conirmOwnership logs when the slot holds
 * something else.
 */
package appeng.common;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

import cpw.mods.fml.common.FMLLog;

public class AutoID
{

	public enum Type
	{
		BLOCK, ITEM
	}

	private final Type type;
	private final String key;
	private int id;
	private Object owner;

	public AutoID(Type t, String configKey, int defaultID) {
		type = t;
		key = configKey;
		id = defaultID;
	}

	private String category()
	{
		return type == Type.BLOCK ? "block" : "item";
	}

	// items are stored 256 above their configured id.
	private Object inSlot(int x)
	{
		if ( type == Type.BLOCK )
			return x >= 0 && x < Block.field_71973_m.length ? Block.field_71973_m[x] : null;
		return x >= 0 && x + 256 < Item.field_77698_e.length ? Item.field_77698_e[x + 256] : null;
	}

	// reads the id, moving past ids that are already taken (a negative id stays disabled).
	public void pass1(AppEngConfiguration cfg)
	{
		// Example: a block id of 500 read from config with slots 500 and 501 taken becomes 502;
		// the scan stops at the limit, which for items is the array length minus 256.
		id = cfg.get( category(), key, id ).getInt( id );
		int limit = type == Type.BLOCK ? Block.field_71973_m.length : Item.field_77698_e.length - 256;
		while (id >= 0 && id < limit && inSlot( id ) != null)
			id++;
	}

	// keeps the id in the config.
	public void pass2(AppEngConfiguration cfg)
	{
		cfg.get( category(), key, id ).set( id );
	}

	public void conirmOwnership(AppEngConfiguration cfg)
	{
		// Checked only once setID has named an owner; the log message shows the slot's current
		// contents.
		if ( owner != null && inSlot( id ) != owner )
			FMLLog.severe( "[AppEng] " + key + " ( " + id + " ) is used by " + inSlot( id ) + ", check your config for id conflicts." );
	}

	public int get()
	{
		return id;
	}

	public void setID(Object who, int realID)
	{
		owner = who;
		id = realID;
	}

}

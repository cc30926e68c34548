/*
 * Keeps one current enum constant per setting, keyed by the simple name of its enum type, in
 * registration order. Every change made through setConfiguration, nextConfiguration or
 * prevConfiguration goes through set, which also calls the owner's updateSetting. RegisterSetting
 * and loadSetting only record a value and do not notify the owner. readFromNBT restores only
 * settings that are already registered, so registration must come before reading.
 */
package appeng.util;

import appeng.api.config.IConfigEnum;
import appeng.api.me.util.IConfigManager;
import appeng.interfaces.IConfigEnabledTile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

/**
 * A tile's settings, each named after its enum type; changes are passed to the tile.
 */
public class ConfigManager implements IConfigManager
{

	private final IConfigEnabledTile owner;
	/**
	 * A LinkedHashMap keeps registration order for getConfigurations and writeToNBT; two settings
	 * of the same enum type share one key, and the later one replaces the earlier.
	 */
	private final Map<String, Enum> settings = new LinkedHashMap<String, Enum>();

	public ConfigManager(IConfigEnabledTile owner) {
		this.owner = owner;
	}

	private static String name(IConfigEnum setting)
	{
		// getDeclaringClass gives the enum type even for constants with their own bodies, so every
		// constant of one enum maps to the same key.
		return ((Enum) setting).getDeclaringClass().getSimpleName();
	}

	public void RegisterSetting(IConfigEnum def)
	{
		settings.put( name( def ), (Enum) def );
	}

	@Override
	public List<String> getConfigurations()
	{
		return new ArrayList<String>( settings.keySet() );
	}

	public List<String> getConfiguationOptions(String name)
	{
		List<String> out = new ArrayList<String>();
		// The options come in declaration order; name must already be registered.
		for (Object e : settings.get( name ).getDeclaringClass().getEnumConstants())
			out.add( ((Enum) e).name() );
		return out;
	}

	@Override
	public String getConfiguration(String name)
	{
		Enum e = settings.get( name );
		return e == null ? null : e.name();
	}

	// an unknown name or value changes nothing; returns the setting's value.
	@Override
	public String setConfiguration(String name, String value)
	{
		Enum e = settings.get( name );
		if ( e == null )
			return null;
		// valueOf needs the exact constant name, including case.
		try
		{
			set( name, Enum.valueOf( e.getDeclaringClass(), value ) );
		}
		catch (IllegalArgumentException err)
		{
		}
		return getConfiguration( name );
	}

	private void set(String name, Enum e)
	{
		settings.put( name, e );
		// The owner is told even when the new value equals the old one.
		owner.updateSetting( (IConfigEnum) e );
	}

	@Override
	public String nextConfiguration(String name)
	{
		set( name, Platform.nextEnum( settings.get( name ) ) );
		// Wraps around: after the last constant comes the first.
		return getConfiguration( name );
	}

	@Override
	public String prevConfiguration(String name)
	{
		set( name, Platform.prevEnum( settings.get( name ) ) );
		// Before the first constant comes the last.
		return getConfiguration( name );
	}

	// the value saved under key, or def when there is none.
	public <T extends IConfigEnum> T loadSetting(T def, NBTTagCompound tag, String key)
	{
		T out = def;
		try
		{
			// key is the caller's own tag key and may differ from the setting's name.
			if ( tag.func_74764_b( key ) )
				out = (T) Enum.valueOf( ((Enum) def).getDeclaringClass(), tag.func_74779_i( key ) );
		}
		catch (IllegalArgumentException err)
		{
		}
		// out has the same enum type as def, so this registers or overwrites that setting without
		// telling the owner.
		settings.put( name( out ), (Enum) out );
		return out;
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		// Each value is written as its constant name under the setting's name, the form
		// readFromNBT reads back.
		for (Map.Entry<String, Enum> e : settings.entrySet())
			tag.func_74778_a( e.getKey(), e.getValue().name() );
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		// Goes through setConfiguration, so the owner is told of each stored value and unknown
		// values are skipped.
		for (String name : getConfigurations())
			if ( tag.func_74764_b( name ) )
				setConfiguration( name, tag.func_74779_i( name ) );
	}

}

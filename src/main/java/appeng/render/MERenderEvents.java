/*
 * Only the end of each render tick does work: it walks the shared TileCableBase.Blinks map,
 * lowering each value by 0.05 and dropping entries at or below 0.05.
 */
package appeng.render;

import appeng.me.basetiles.TileCableBase;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Fades the cable flashes: each render tick lowers every grid's flash until it is gone.
 */
public class MERenderEvents implements ITickHandler
{

	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData)
	{

	}

	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData)
	{
		// Removing through the iterator lets entries go while the loop is still walking the map.
		Iterator<Map.Entry<Integer, Float>> i = TileCableBase.Blinks.entrySet().iterator();
		while (i.hasNext())
		{
			Map.Entry<Integer, Float> blink = i.next();
			// A flash that starts at 1.0 lasts about 20 render ticks.
			if ( blink.getValue() <= 0.05f )
				i.remove();
			else
				blink.setValue( blink.getValue() - 0.05f );
		}
	}

	@Override
	public EnumSet<TickType> ticks()
	{
		// Server and game ticks are not requested, so the fade follows the frame rate.
		return EnumSet.of( TickType.RENDER );
	}

	@Override
	public String getLabel()
	{
		return "AppEng Render Events";
	}

}

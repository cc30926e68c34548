// Stand-in for Forge's EventBus (game host): an event reaches each @ForgeSubscribe method whose parameter type takes it.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus
{

	// { target, method } pairs in registration order.
	private final List<Object[]> listeners = new CopyOnWriteArrayList<Object[]>();

	public void register(Object target)
	{
		for (Method m : target.getClass().getMethods())
			if ( m.isAnnotationPresent( ForgeSubscribe.class ) && m.getParameterTypes().length == 1 && Event.class.isAssignableFrom( m.getParameterTypes()[0] ) )
			{
				// the listener's class need not be public.
				m.setAccessible( true );
				listeners.add( new Object[] { target, m } );
			}
	}

	public boolean post(Event event)
	{
		// A cancelled event still reaches later listeners here, unlike Forge's bus.
		for (Object[] l : listeners)
		{
			Method m = (Method) l[1];
			if ( m.getParameterTypes()[0].isInstance( event ) )
			{
				try
				{
					m.invoke( l[0], event );
				}
				catch (IllegalAccessException e)
				{
					throw new RuntimeException( e );
				}
				catch (InvocationTargetException e)
				{
					throw new RuntimeException( e.getCause() );
				}
			}
		}
		return event.isCanceled();
	}

}

/*
 * Runs deferred one-off work on world and client ticks. Tiles queued through TriggerInit have
 * init() called in one batch at tickStart. Reflective no-argument calls queued through tickCall
 * run at tickEnd. Every 3200 tickStart calls it also logs the NBT cache figure and the configured
 * packet size.
 */
package appeng.sided;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngTile;
import appeng.util.Platform;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.Queue;

public class AEGenericTick implements ITickHandler
{
	
	/**
	 * Binds an object to a public no-argument method, looked up by name when it is built, so a
	 * missing method is reported when the call is queued, not when it runs.
	 */
	class tickCall
	{
		final Object o;
		final Method m;
		
		public tickCall(Object obj, String method) throws NoSuchMethodException, SecurityException {
			o = obj;
			m = obj.getClass().getMethod( method );
		}

		public void call() throws IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			m.invoke( o );
		}
		
	}
	
	private LinkedList<AppEngTile> tilesForInit = new LinkedList<AppEngTile>();
	private Queue<tickCall> calls = new LinkedList<tickCall>();

	/**
	 * Tiles whose requiresTickingUpdates() is true are never queued here.
	 */
	synchronized public void TriggerInit(AppEngTile te) {
		if ( !te.requiresTickingUpdates() )
			tilesForInit.add( te );
	}

	/**
	 * LinkedList.remove drops only the first match, so a tile queued twice needs two calls to be
	 * removed fully.
	 */
	synchronized public void UntriggerInit(AppEngTile te) {
		if ( !te.requiresTickingUpdates() )
			tilesForInit.remove( te );
	}

	Queue<AppEngTile> postUpdateQueue = new LinkedList<AppEngTile>();

	int howofften = 0;

	synchronized public void tickStart(EnumSet<TickType> type, Object... tickData) {
		// The post-increment makes the very first call log (0 % 3200 == 0), then every 3200th call
		// after it.
		if ( (howofften++) % 3200 == 0  )
			AppEng.log( "NBT Cache: " + (Platform.isClient() ? "CLIENT" : "SERVER" ) + " = " + Platform.sharedTagLoad() + " PacketData: " + AppEngConfiguration.packetSize / 1024L + "kb" );

		if ( !tilesForInit.isEmpty() ) {
			// The list is swapped out before iterating. Any TriggerInit made by an init() lands in
			// the fresh list and runs on the next tick instead of changing the list being walked.
			LinkedList<AppEngTile> myList = tilesForInit;
			tilesForInit = new LinkedList<AppEngTile>();
			for (AppEngTile t : myList)
				t.init();
		}
	}

	public void tickEnd(EnumSet<TickType> type, Object... tickData) {
		// Calls queued while the queue drains run in the same loop. If a call throws, it is
		// wrapped in a RuntimeException, and the calls not yet polled stay queued for the next
		// tickEnd.
		while ( !calls.isEmpty() ) {
			 tickCall tc = calls.poll();
			 try {
				tc.call();
			} catch (Throwable e) {
				throw new RuntimeException( e );
			}
		}
	}

	@Override
	public EnumSet<TickType> ticks() {
		return EnumSet.of(TickType.WORLD,TickType.CLIENT);
	}

	@Override
	public String getLabel() {
		return "AppEng TE Initialization";
	}

	/**
	 * If the method lookup fails, the stack trace is printed and nothing is queued.
	 */
	public void tickCall(Object obj, String method) {
		try {
			calls.add( new tickCall( obj, method ) );
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

}

// Stand-in for FML's FMLInterModComms (game host): messages wait per receiving mod until its IMC event.
package cpw.mods.fml.common.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class FMLInterModComms
{

	private static final Map<String, List<IMCMessage>> queue = new HashMap<String, List<IMCMessage>>();

	public static void sendMessage(String modId, String key, String value)
	{
		enqueue( modId, new IMCMessage( key, value ) );
	}

	public static void sendMessage(String modId, String key, NBTTagCompound value)
	{
		enqueue( modId, new IMCMessage( key, value ) );
	}

	private static void enqueue(String modId, IMCMessage message)
	{
		if ( !queue.containsKey( modId ) )
			queue.put( modId, new ArrayList<IMCMessage>() );
		queue.get( modId ).add( message );
	}

	public static class IMCEvent
	{

		private final List<IMCMessage> messages;

		// takes over the messages queued for the mod so far.
		public IMCEvent(String modId)
		{
			List<IMCMessage> queued = queue.remove( modId );
			messages = queued == null ? new ArrayList<IMCMessage>() : queued;
		}

		/**
		 * Returns the live, changeable list, while FML's getMessages gives an immutable list.
		 */
		public List<IMCMessage> getMessages()
		{
			return messages;
		}

	}

	public static class IMCMessage
	{

		public final String key;
		private final Object value;

		IMCMessage(String key, Object value)
		{
			this.key = key;
			this.value = value;
		}

		public String getStringValue()
		{
			return (String) value;
		}

	}

}

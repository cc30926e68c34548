// Stand-in for Minecraft's ChatMessageComponent (game host): a chat line given by its translation key.
package net.minecraft.util;

public class ChatMessageComponent
{

	private final String field_111090_h;

	private ChatMessageComponent(String key)
	{
		field_111090_h = key;
	}

	public static ChatMessageComponent func_111077_e(String key)
	{
		return new ChatMessageComponent( key );
	}

	public String func_111068_a(boolean formatted)
	{
		return StatCollector.func_74838_a( field_111090_h );
	}

}

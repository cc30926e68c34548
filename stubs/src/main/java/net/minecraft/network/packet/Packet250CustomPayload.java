// Stand-in for Minecraft's Packet250CustomPayload (game host): a channel name and its bytes.
package net.minecraft.network.packet;

public class Packet250CustomPayload extends Packet
{

	public String field_73630_a;
	public byte[] field_73629_c;

	public Packet250CustomPayload(String channel, byte[] data)
	{
		field_73630_a = channel;
		// There is no size check here, unlike the game, which rejects payloads over 32767 bytes.
		field_73629_c = data;
	}

	@Override
	public int func_73284_a()
	{
		return 2 + field_73630_a.length() * 2 + 2 + field_73629_c.length;
	}

}

/*
 * A network event naming a power storage and whether it requests or provides power; both fields
 * are final.
 */
package appeng.api.networkevents;

import appeng.api.me.tiles.IMEPowerStorage;

public class MENetworkPowerStorage extends MENetworkEvent
{

	public enum PowerEventType
	{
		REQUEST_POWER, PROVIDE_POWER
	}

	public final IMEPowerStorage storage;
	public final PowerEventType type;

	public MENetworkPowerStorage(IMEPowerStorage _storage, PowerEventType _type)
	{
		storage = _storage;
		type = _type;
	}

}

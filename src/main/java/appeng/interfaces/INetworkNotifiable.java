package appeng.interfaces;

import appeng.api.IAEItemStack;

// told of the items that enter and leave the network.
public interface INetworkNotifiable
{

	/**
	 * The stacks hold only the amount that actually went in or came out, not what was asked.
	 */
	void notifyAddItems(IAEItemStack added);

	void notifyExtractItems(IAEItemStack removed);

}

// Stand-in for Forge's Event (game host).
package net.minecraftforge.event;

public class Event
{

	private boolean canceled;

	public boolean isCanceled()
	{
		return canceled;
	}

	/**
	 * Never throws here, unlike Forge, which rejects cancelling an uncancelable event.
	 */
	public void setCanceled(boolean cancel)
	{
		canceled = cancel;
	}

}

package appeng.me;

/**
 * Paces periodic work: busy passes come closer together and report a larger multiplier, idle
 * passes drift apart up to maxDelay.
 */
public class METhrottle
{

	int maxMultiplier;
	int minDelay;
	int maxDelay;

	int delay;
	int ticks = 0;
	int multiplier = 1;
	boolean worked = false;

	public METhrottle(int maxMult, int min, int max)
	{
		maxMultiplier = maxMult;
		minDelay = min;
		maxDelay = max;
		delay = min;
	}

	public boolean process()
	{
		// With delay 4, calls one to four return false and the fifth runs.
		if ( ticks++ < delay )
			return false;

		ticks = 0;
		if ( worked )
		{
			delay = Math.max( minDelay, delay / 2 );
			multiplier = Math.min( maxMultiplier, multiplier + 1 );
		}
		else
		{
			// The +1 keeps small delays growing: 8 becomes 11, 0 becomes 1.
			delay = Math.min( maxDelay, delay + 1 + delay / 4 );
			multiplier = 1;
		}
		worked = false;
		return true;
	}

	public void hasAccomplishedWork()
	{
		worked = true;
	}

	public void wakeUp()
	{
		delay = minDelay;
		// Makes the next process call run at once.
		ticks = delay;
	}

	public int getMultipler()
	{
		return multiplier;
	}

}

package appeng.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the latest version name from the address set in the config (empty by default, then
 * nothing is fetched), at most once an hour.
 */
public class VersionChecker implements Runnable
{

	private final long lastLoaded;
	private final String url;

	public VersionChecker(long lastLoaded) {
		this.lastLoaded = lastLoaded;
		// read here, on the loading thread.
		url = AppEng.getInstance().config.get( "appeng.vesionChecker", "versionURL", "" ).getString();
	}

	@Override
	public void run()
	{
		// An empty address fetches nothing, and neither does a check within an hour of lastLoaded
		// (60 * 60 * 1000 ms).
		if ( url.length() == 0 || System.currentTimeMillis() - lastLoaded < 60 * 60 * 1000 )
			return;

		try
		{
			BufferedReader in = new BufferedReader( new InputStreamReader( new URL( url ).openStream() ) );
			String latest = in.readLine();
			in.close();

			// Only the first line is read; a blank or missing line keeps the current version.
			if ( latest != null && latest.trim().length() > 0 )
				AppEng.getInstance().setCurrentVersion( latest.trim() );
		}
		catch (Exception e)
		{
			// no answer leaves the version as it is.
		}
	}

}

// Stand-in for the Portal Gun mod's API (grab list of block ids and metadata).
package portalgun.api;

import java.util.HashMap;
import java.util.Map;

public class Api
{

	public static final Map<Integer, int[]> grabList = new HashMap<Integer, int[]>();

	public static void addBlockIDToGrabList(int blockID, int[] meta)
	{
		grabList.put( blockID, meta );
	}

}

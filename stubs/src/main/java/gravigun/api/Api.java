// Stand-in for the Gravity Gun mod's API (grab list of block ids and metadata).
package gravigun.api;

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

package appeng.me.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * What a crafting job still waits for from outside the network.
 */
public class CraftingJobPacket
{

	/**
	 * Filled by populateJobPacket from the job's requests.
	 */
	public List<ItemStack> Dependencies = new ArrayList<ItemStack>();

}

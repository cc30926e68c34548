/*
 * A request the controller never crafts itself: it waits for the item to arrive from elsewhere. It
 * needs no pattern, and its Craft never succeeds. When a job packet is built, its own request is
 * added to the dependencies before its prerequisites are walked.
 */
package appeng.me.crafting;

import appeng.api.IItemList;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.Deque;

import net.minecraft.item.ItemStack;

public class ExternalCraftRequest extends CraftRequest {

	public ExternalCraftRequest(String NetworkID, ItemStack is) {
		super(NetworkID, is);
		AppEng.craftingLog(NetworkID,req, requestType()+" waiting for "+is.func_77977_a()+" ["+is.field_77994_a+"]");
	}

	@Override
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		// The request itself is summed into Dependencies because no pattern here can supply it.
		Platform.sumItemToList( cjp.Dependencies, this.getRequest() );
		
		for(CraftRequest cr : Prereqs)
			cr.populateJobPacket(cjp);
	}	
	
	@Override
	public String requestType() {
		return  "ExternalCraftRequest";
	}
	
	@Override
	public boolean canTry()
	{
		return false;
	}
	
	@Override
	public boolean Craft(TileController tc, ICraftingPattern pattern,IMEInventory invItemPool, IItemList all, Deque<CraftRequest> craftingQueue, Deque<CraftRequest> waitingQueue)
	{
		return false;
	}
	
	@Override
	public boolean requirePattern()
	{
		return false;
	}
	
	@Override
	public void markCrafted()
	{
		// When the parent asks for the same item and still has a positive amount, each arrival
		// also counts toward the parent, before this request's own count.
		if ( parent != null && Platform.isSameItem(parent.getRequest(), getRequest()) && parent.getAmount() > 0 )
			parent.markCrafted();
		super.markCrafted();
	}	
	
}

/*
 * Pushes a request's items from the pool into one pushable tile while throttled. If the pool lacks
 * the item, a single-item crafting or waiting prerequisite is requested. While any prerequisite is
 * pending, Craft does nothing, and finishing one wakes the throttle.
 */
package appeng.me.crafting;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.tiles.ITilePushable;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.me.METhrottle;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import java.util.Deque;

import net.minecraft.item.ItemStack;

public class PushCraftRequest extends CraftRequest {

	ITilePushable ti;

	boolean canCraft;

	private METhrottle throttle;

	public PushCraftRequest(String NetworkID, ItemStack is, ITilePushable te, boolean allowCrafting) {
		super(NetworkID, is);
		ti = te;
		canCraft = allowCrafting;
		throttle = new METhrottle( 5, AppEngConfiguration.automationMinTickRate, AppEngConfiguration.automationMinTickRate + 300 );
		throttle.wakeUp();
		AppEng.craftingLog(NetworkID, is, " will push "+is.field_77994_a );
	}

	@Override
	public String requestType()
	{
		return "PushCraftRequest";
	}
	
	@Override
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		for(CraftRequest cr : Prereqs)
			cr.populateJobPacket(cjp);
	}


	@Override
	protected void completePreReq(CraftRequest craftRequest) {
		super.completePreReq(craftRequest);

		throttle.wakeUp();
	}

	@Override
	public boolean Craft( TileController tc, ICraftingPattern pattern, IMEInventory invItemPool,IItemList all, Deque<CraftRequest> craftingQueue,Deque<CraftRequest> waitingQueue) {
		// Any pending prerequisite blocks pushing before the throttle is even consulted.
		if ( Prereqs.size() > 0 )
		{
			return false;
		}

		if (throttle.process())
		{
			int max_pushes = 2 * throttle.getMultipler();

			while (req.getStackSize() > 0)
			{
				// The budget works as in the multi-push case: a multiplier m allows 2m + 1 passes
				// before returning true.
				if (max_pushes-- < 0 )
					return true;

				IAEItemStack want = req.copy();
				if (ti.canPushItem(Platform.getSharedItemStack(want) ))
				{
					IAEItemStack is = invItemPool.extractItems(want);

					// Only one item is requested per shortage (field_77994_a set to 1), unlike the
					// multi-push request, which asks for the whole remaining amount.
					if (is == null && canRequestPrereqs())
					{
						if (canCraft)
						{
							ItemStack ps = Platform.getSharedItemStack(req);
							ps.field_77994_a = 1;
							requestedPreReqs(tc.craftingRequest( ps ));
						}
						else
						{
							ItemStack ps = Platform.getSharedItemStack(req);
							ps.field_77994_a = 1;
							requestedPreReqs(tc.waitingRequest( ps ));
						}
						return true;
					}

					int pushed = 0;
					// Without energy, pushed stays 0, and the extracted stack goes back to the
					// pool below.
					if (tc.useMEEnergy( 2, "pushItem" ))
					{
						AppEng.craftingLog( NetworkID, req, " pushing." );
						int prePush = (int) is.getStackSize();
						is = AEItemStack.create(ti.pushItem(Platform.getSharedItemStack(is)));
						if (is == null)
							pushed = prePush;
						else
							pushed = (prePush - (int) is.getStackSize());
					}

					if (pushed > 0 )
						throttle.hasAccomplishedWork();

					for(int x = 0; x < pushed; x++ )
						markCrafted();

					// Whatever the tile did not take is returned to the pool, and the call ends.
					if (is != null) {
						invItemPool.addItems(is);
						return false;
					}
				} else
					return false;
			}
		}

		return false;
	}

	@Override
	public boolean requirePattern() {
		return false;
	}

}

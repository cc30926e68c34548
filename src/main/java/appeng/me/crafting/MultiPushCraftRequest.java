/*
 * Spreads push work across a list of crafting providers. Each task moves between a pending queue
 * (pushRequests) and a finished-batch queue (completeRequests). When no task is pending, finished
 * tasks are refilled from resetamt, capped by what fulljob still needs. Each throttled Craft call
 * takes tasks, picks an idle provider, extracts items from the pool and pushes them. Missing items
 * become crafting or waiting prerequisites, and completePreReq removes each prerequisite once it
 * finishes.
 */
package appeng.me.crafting;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.ITileCraftingProvider;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.me.METhrottle;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraft.item.ItemStack;

public class MultiPushCraftRequest extends CraftRequest {

	List<ITileCraftingProvider> ti;

	boolean canCraft;

	private METhrottle throttle;

	ITileCraftingProvider currentTarget;

	Queue<MultiPushTask> completeRequests;

	Queue<MultiPushTask> pushRequests = new LinkedList<MultiPushTask>();

	public MultiPushCraftRequest(String NetworkID, ItemStack fullJob, MultiPushTask[] tasks, List<ITileCraftingProvider> te, boolean allowCrafting)
	{
		super(NetworkID, fullJob);

		completeRequests = new LinkedList<MultiPushTask>();

		ti = te;

		canCraft = allowCrafting;
		// The throttle limits how often Craft does any work. wakeUp here and in completePreReq
		// makes the next call eligible again.
		throttle = new METhrottle( 5, AppEngConfiguration.automationMinTickRate, AppEngConfiguration.automationMinTickRate + 300 );
		throttle.wakeUp();

		for (int x = 0; x < tasks.length; x++)
		{
			pushRequests.add(tasks[x] );
			AppEng.craftingLog(NetworkID,  tasks[x].fulljob, " will push "+tasks[x].fulljob.getStackSize() );
		}
	}

	@Override
	public String requestType()
	{
		return "MultiPushCraftRequest";
	}
	
	@Override
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		// The job packet reflects only the prerequisites still pending on tasks in both queues.
		for (MultiPushTask Mt : pushRequests)
		{
			for(CraftRequest cr : Mt.Prereqs)
				cr.populateJobPacket(cjp);
		}
		
		for (MultiPushTask Mt : completeRequests)
		{
			for(CraftRequest cr : Mt.Prereqs)
				cr.populateJobPacket(cjp);
		}
	}

	@Override
	protected void completePreReq(CraftRequest craftRequest)
	{
		super.completePreReq(craftRequest);

		// A finished prerequisite is removed from every task, wherever it sits.
		for (MultiPushTask Mt : pushRequests)
			Mt.Prereqs.remove(craftRequest);

		for (MultiPushTask Mt : completeRequests)
			Mt.Prereqs.remove(craftRequest);

		throttle.wakeUp();
	}

	@Override
	public boolean Craft(TileController tc, ICraftingPattern pattern, IMEInventory invItemPool, IItemList all, Deque<CraftRequest> craftingQueue, Deque<CraftRequest> waitingQueue)
	{
		if (throttle.process())
		{
			// Because the check below post-decrements, a multiplier of 3 gives max_pushes 6 and
			// allows 7 loop passes before the budget check returns true.
			int max_pushes = 2 * throttle.getMultipler();

			if (pushRequests.isEmpty())
			{
				// Refill example: resetamt 8 with fulljob down to 5 gives currentjob 5. A fulljob
				// of 0 drops the task for good, since only positive amounts are re-queued.
				while (completeRequests.isEmpty() == false)
				{
					MultiPushTask mpt = completeRequests.poll();
					mpt.currentjob =  mpt.resetamt.copy() ;

					if (mpt.currentjob.getStackSize() > mpt.fulljob.getStackSize())
						mpt.currentjob.setStackSize( mpt.fulljob.getStackSize());

					if (mpt.currentjob.getStackSize() > 0)
						pushRequests.add(mpt);
				}

				if (pushRequests.isEmpty())
					return false;

				// Clearing the target at the start of each round makes the first push search for
				// an idle provider again.
				currentTarget = null;
			}

			MultiPushTask task = pushRequests.poll();
			IAEItemStack  currntJob = task.currentjob;

			// A task with pending prerequisites goes to the back of the queue, and this call does
			// nothing more.
			if (task.Prereqs.size() > 0)
			{
				pushRequests.add(task);
				return false;
			}

			while (currntJob.getStackSize() > 0)
			{
				if (max_pushes-- < 0)
				{
					if (task.currentjob.getStackSize() > 0)
						pushRequests.add(task);
					else
						completeRequests.add(task);
					return true;
				}

				IAEItemStack want = currntJob.copy();

				if (currentTarget == null)
				{
					// pick the first idle provider and move it to the back of the list
					for (ITileCraftingProvider p : ti)
						if (!p.isBusy())
						{
							currentTarget = p;
							ti.remove(p);
							ti.add(p);
							break;
						}
				}

				if (currentTarget == null)
				{
					if (task.currentjob.getStackSize() > 0)
						pushRequests.add(task);
					else
						completeRequests.add(task);
					return false;
				}

				if (currentTarget.canPushItem(Platform.getSharedItemStack(want)))
				{
					IAEItemStack is = invItemPool.extractItems(want);

					// If extraction fails and the task has no prerequisites yet, the whole
					// currentjob amount is requested: crafted when canCraft is set, otherwise
					// waited for. The task is re-queued and the call returns true.
					if (is == null && canRequestPrereqs(task))
					{
						if (canCraft)
						{
							ItemStack ps = Platform.getSharedItemStack(currntJob);
							ps.field_77994_a = (int) currntJob.getStackSize();
							requestedPreReqs(task.addPreReq(tc.craftingRequest(ps)));
						}
						else
						{
							ItemStack ps = Platform.getSharedItemStack(currntJob);
							ps.field_77994_a = (int) currntJob.getStackSize();
							requestedPreReqs(task.addPreReq(tc.waitingRequest(ps)));
						}

						if (task.currentjob.getStackSize() > 0)
							pushRequests.add(task);
						else
							completeRequests.add(task);
						return true;
					}

					int pushed = 0;
					// Energy is drawn only when items were extracted. The pushed count is what the
					// provider did not hand back.
					if (is != null)
					{
						if (tc.useMEEnergy( 2, "pushItem" ))
						{
							AppEng.craftingLog(NetworkID, currntJob, " pushing." );
							int prePush = (int) is.getStackSize();
							is = AEItemStack.create(currentTarget.pushItem(Platform.getSharedItemStack(is)));
							if (is == null)
								pushed = prePush;
							else
								pushed = (prePush - (int) is.getStackSize());
						}
					}

					if (pushed > 0)
						throttle.hasAccomplishedWork();

					// currentjob tracks this batch and fulljob tracks the overall total; both drop
					// by the pushed amount, and markCrafted runs once per pushed item.
					currntJob.decStackSize(pushed);
					task.fulljob.decStackSize(pushed);
					for (int x = 0; x < pushed; x++)
						markCrafted();

					// A partial push returns the remainder to the pool and ends the call with the
					// task still pending.
					if (is != null)
					{
						invItemPool.addItems(is);

						pushRequests.add(task);
						return false;
					}
					if (task.currentjob.getStackSize() > 0)
						pushRequests.add(task);
					else
						completeRequests.add(task);

					if (pushRequests.isEmpty())
						return true;

					// After a full push the loop moves on to the next pending task, keeping the
					// same provider.
					task = pushRequests.poll();
					currntJob = task.currentjob;
				}
				else
				{
					if (task.currentjob.getStackSize() > 0)
						pushRequests.add(task);
					else
						completeRequests.add(task);
					return false;
				}

			}

			if (task.currentjob.getStackSize() > 0)
				pushRequests.add(task);
			else
				completeRequests.add(task);

			return false;
		}

		return false;
	}

	private boolean canRequestPrereqs(MultiPushTask task)
	{
		return task.Prereqs.size() == 0;
	}
	
	@Override
	public boolean isValid(TileController tileController) {
		return true;
	}
	
	@Override
	public boolean requirePattern()
	{
		return false;
	}
}

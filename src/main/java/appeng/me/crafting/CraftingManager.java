package appeng.me.crafting;

import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Tracks the crafting jobs one tile asked its grid for and tells the tile when they change or are
 * all done.
 */
public class CraftingManager
{

	ICraftingManagerOwner owner;
	/**
	 * Jobs this owner asked for; a job is finished once its amount reaches 0.
	 */
	List<CraftRequest> jobs = new LinkedList<CraftRequest>();

	public CraftingManager(String name, ICraftingManagerOwner o)
	{
		owner = o;
	}

	public void requestedPreReqs(CraftRequest cr)
	{
		if ( cr != null )
		{
			// The owner hears of every added job; null adds nothing.
			jobs.add( cr );
			owner.OnCraftingChange( this );
		}
	}

	/**
	 * Also drops finished jobs, so even a query can notify the owner.
	 */
	public boolean isCrafting(ItemStack is)
	{
		boolean changed = false;
		Iterator<CraftRequest> i = jobs.iterator();
		while (i.hasNext())
			if ( i.next().getAmount() <= 0 )
			{
				i.remove();
				changed = true;
			}

		if ( changed )
		{
			owner.OnCraftingChange( this );
			// jobDone only fires when removing finished jobs empties the list.
			if ( jobs.isEmpty() )
				owner.jobDone( this );
		}

		// True when any remaining job makes the same item as is.
		for (CraftRequest cr : jobs)
			if ( Platform.isSameItem( cr.getRequest(), is ) )
				return true;
		return false;
	}

	// a cancelled job is emptied, so the controller drops it on its next pass.
	public void cancel(ItemStack is, TileController tc)
	{
		Iterator<CraftRequest> i = jobs.iterator();
		while (i.hasNext())
		{
			CraftRequest cr = i.next();
			if ( Platform.isSameItem( cr.getRequest(), is ) )
			{
				// Emptying the request lets the controller drop it, and lets markCrafted notify
				// its parent no further.
				cr.req.setStackSize( 0 );
				i.remove();
			}
		}
		// The owner is notified even when nothing matched; jobDone is not called here.
		owner.OnCraftingChange( this );
	}

}

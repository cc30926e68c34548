/*
 * A request walks this cycle: Craft calls Crafting.craftItem, counts each made item off req with
 * markCrafted, and files every missing ingredient as a child through requestedPreReqs. A child
 * reaching zero removes itself from its parent's Prereqs, and the parent crafts again only once
 * that list is empty. populateJobPacket hands the packet down the child tree.
 */
package appeng.me.crafting;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.ICraftRequest;
import appeng.api.me.util.ICraftingPattern;
import appeng.api.me.util.ICraftingPatternMAC;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * A request for req more items made by a pattern. It crafts one pattern result per try; missing
 * ingredients become prerequisite requests, crafted when recursive, otherwise waited for.
 */
public class CraftRequest implements ICraftRequest
{

	public String NetworkID;
	public List<CraftRequest> Prereqs = new LinkedList<CraftRequest>();
	public CraftRequest parent;
	public IAEItemStack req;
	public boolean recursive = true;

	public CraftRequest(String id, ItemStack is)
	{
		NetworkID = id;
		req = AEItemStack.create( is );
	}

	public String requestType()
	{
		return "CraftRequest";
	}

	public boolean requirePattern()
	{
		return true;
	}

	public boolean canTry()
	{
		return true;
	}

	public boolean canRequestPrereqs()
	{
		return Prereqs.isEmpty();
	}

	public boolean isValid(TileController tc)
	{
		return !requirePattern() || tc.getPatternFor( getRequest() ) != null;
	}

	public int getAmount()
	{
		return (int) req.getStackSize();
	}

	public ItemStack getRequest()
	{
		return req.getItemStack();
	}

	public void markCrafted()
	{
		req.decStackSize( 1 );
		// The parent hears only at zero or below; a root request with no parent just stays at
		// zero.
		if ( req.getStackSize() <= 0 && parent != null )
			parent.completePreReq( this );
	}

	protected void completePreReq(CraftRequest cr)
	{
		Prereqs.remove( cr );
	}

	public void requestedPreReqs(CraftRequest cr)
	{
		if ( cr != null )
		{
			Prereqs.add( cr );
			cr.parent = this;
		}
	}

	public void populateJobPacket(CraftingJobPacket cjp)
	{
		for (CraftRequest cr : Prereqs)
			cr.populateJobPacket( cjp );
	}

	public boolean Craft(TileController tc, ICraftingPattern pattern, IMEInventory invItemPool, IItemList all, Deque<CraftRequest> craftingQueue, Deque<CraftRequest> waitingQueue)
	{
		// A request with children still open, or a pattern that is not an ICraftingPatternMAC,
		// crafts nothing and reports false.
		if ( !canRequestPrereqs() || !(pattern instanceof ICraftingPatternMAC) )
			return false;

		List<ItemStack> missing = new ArrayList<ItemStack>();
		int made = Crafting.craftItem( tc.getWorld(), tc, (ICraftingPatternMAC) pattern, invItemPool, all, null, missing, null );
		// Example: req 3 and made 5 marks three and stops at zero; items made beyond the amount
		// are not counted.
		for (int x = 0; x < made && getAmount() > 0; x++)
			markCrafted();

		for (ItemStack is : missing)
			requestedPreReqs( recursive ? tc.craftingRequest( is, false, true ) : tc.waitingRequest( is ) );

		return made > 0;
	}

}

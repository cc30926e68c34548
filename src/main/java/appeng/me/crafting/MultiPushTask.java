package appeng.me.crafting;

import appeng.api.IAEItemStack;

import java.util.LinkedList;
import java.util.List;

/**
 * One ingredient of a pushed job: resetamt is pushed per round, fulljob is what is left overall.
 */
public class MultiPushTask
{

	public List<CraftRequest> Prereqs = new LinkedList<CraftRequest>();
	public IAEItemStack currentjob;
	public IAEItemStack fulljob;
	public IAEItemStack resetamt;

	public MultiPushTask(IAEItemStack perRound, IAEItemStack total)
	{
		resetamt = perRound;
		// currentjob starts from the per-round amount; resetamt keeps that amount for later
		// rounds.
		currentjob = perRound.copy();
		fulljob = total;
	}

	public CraftRequest addPreReq(CraftRequest cr)
	{
		// Null is not stored but is still returned, so callers must check.
		if ( cr != null )
			Prereqs.add( cr );
		return cr;
	}

}

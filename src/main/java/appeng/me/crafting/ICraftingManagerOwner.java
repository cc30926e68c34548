/*
 * Callbacks a CraftingManager fires when its job list changes or becomes empty.
 */
package appeng.me.crafting;

public interface ICraftingManagerOwner
{

	void OnCraftingChange(CraftingManager cm);

	void jobDone(CraftingManager cm);

}

/*
 * Declares one call that recomputes a multiblock, given a long instance value.
 */
package appeng.api.me.tiles;

public interface IAssemblerMB
{

	void calculateMultiblock(long instance);

}

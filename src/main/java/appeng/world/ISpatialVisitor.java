/*
 * Callback that receives one x, y, z block position per call.
 */
package appeng.world;

public interface ISpatialVisitor
{

	void visit(int x, int y, int z);

}

/*
 * Declares one boolean query about whether the cable's connections are covered.
 */
package appeng.api.me.tiles;

public interface ITileCable
{

	boolean coveredConnections();

}

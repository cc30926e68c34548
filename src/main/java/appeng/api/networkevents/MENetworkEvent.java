/*
 * An empty base class for the events a grid posts through postEvent.
 */
package appeng.api.networkevents;

public class MENetworkEvent
{
}

// Stand-in for MineFactory Reloaded's RedNet connection types (MFR API).
package powercrystals.minefactoryreloaded.api.rednet;

public enum RedNetConnectionType
{
	None, CableSingle, PlateSingle
}

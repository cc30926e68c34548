// Stand-in for GregTech's digital chest interface (GregTech API): one item type in a large count, as a deep storage unit.
package gregtechmod.api.interfaces;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

public interface IDigitalChest extends IDeepStorageUnit
{
}

// Stand-in for Factorization's barrel interface (Factorization API): one item type in a large count, as a deep storage unit.
package factorization.api;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

public interface IBarrel extends IDeepStorageUnit
{
}

/*
 * Takes item comparison providers for registration, one provider per call.
 */
package appeng.api;

public interface ISpecialComparisonRegistry
{

	void addComparisonProvider(IItemComparisonProvider prov);

}

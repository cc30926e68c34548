package appeng.api.config;

/**
 * Fuzzy match setting offering a single constant, Percent_99, for now.
 */
public enum FuzzyMode implements IConfigEnum
{
	Percent_99
}
